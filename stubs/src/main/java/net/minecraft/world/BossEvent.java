// Stand-in for Minecraft's BossEvent: only the members calbero calls or overrides.
package net.minecraft.world;

public class BossEvent {
    public static class BossBarColor {
    }
    public static class BossBarOverlay {
    }
}
