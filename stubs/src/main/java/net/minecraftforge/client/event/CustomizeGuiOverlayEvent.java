// Stand-in for Forge's CustomizeGuiOverlayEvent: only the members calbero calls or overrides.
package net.minecraftforge.client.event;

public class CustomizeGuiOverlayEvent {
    public static class BossEventProgress {
    }
}
