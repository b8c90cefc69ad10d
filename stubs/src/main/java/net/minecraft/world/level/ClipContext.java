// Stand-in for Minecraft's ClipContext: only the members calbero calls or overrides.
package net.minecraft.world.level;

public class ClipContext {
    public static class Block {
    }
    public static class Fluid {
    }
}
