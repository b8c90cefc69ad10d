// Stand-in for Minecraft's BlockPos: only the members calbero calls or overrides.
package net.minecraft.core;

public class BlockPos {
    public static class MutableBlockPos {
    }
}
