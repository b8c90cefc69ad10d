// Stand-in for Minecraft's Level: only the members calbero calls or overrides.
package net.minecraft.world.level;

public class Level {
    public static class ExplosionInteraction {
    }
}
