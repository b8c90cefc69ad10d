// Stand-in for Forge's NetworkDirection: only the members calbero calls or overrides.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
