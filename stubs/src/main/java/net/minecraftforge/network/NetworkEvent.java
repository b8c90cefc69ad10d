// Stand-in for Forge's NetworkEvent: only the members calbero calls or overrides.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
    }
}
