// Stand-in for Forge's Event: only the members calbero calls or overrides.
package net.minecraftforge.eventbus.api;

public class Event {
    public static class Result {
    }
}
