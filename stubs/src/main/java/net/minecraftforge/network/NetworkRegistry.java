// Stand-in for Forge's NetworkRegistry: only the members calbero calls or overrides.
package net.minecraftforge.network;

public class NetworkRegistry {
}
