// Stand-in for Minecraft's ChunkAccess: only the members calbero calls or overrides.
package net.minecraft.world.level.chunk;

public class ChunkAccess {
}
