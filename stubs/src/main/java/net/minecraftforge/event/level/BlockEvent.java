// Stand-in for Forge's BlockEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.level;

public class BlockEvent {
    public static class BreakEvent {
    }
}
