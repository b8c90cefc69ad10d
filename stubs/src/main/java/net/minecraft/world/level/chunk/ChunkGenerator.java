// Stand-in for Minecraft's ChunkGenerator: only the members calbero calls or overrides.
package net.minecraft.world.level.chunk;

public class ChunkGenerator {
}
