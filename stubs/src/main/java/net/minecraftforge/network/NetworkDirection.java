// Stand-in for Forge's NetworkDirection: only the members calbero calls or overrides.
package net.minecraftforge.network;

public class NetworkDirection {
}
