// Stand-in for Minecraft's Heightmap: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public static class Types {
    }
}
