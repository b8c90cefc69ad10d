// Stand-in for Forge's TickEvent: only the members calbero calls or overrides.
package net.minecraftforge.event;

public class TickEvent {
    public static class ClientTickEvent {
    }
    public static class Phase {
    }
    public static class PlayerTickEvent {
    }
}
