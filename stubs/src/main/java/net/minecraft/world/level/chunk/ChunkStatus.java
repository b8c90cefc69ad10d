// Stand-in for Minecraft's ChunkStatus: only the members calbero calls or overrides.
package net.minecraft.world.level.chunk;

public class ChunkStatus {
}
