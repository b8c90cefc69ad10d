// Stand-in for Minecraft's ChunkPos: only the members calbero calls or overrides.
package net.minecraft.world.level;

public class ChunkPos {
}
