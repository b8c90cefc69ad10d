// Stand-in for Minecraft's PlacementContext: only what calbero's placement modifiers read.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

// Where a placed feature is being placed: the level, its generator and the placed feature itself.
public record PlacementContext(WorldGenLevel level, ChunkGenerator generator, PlacedFeature feature) {
}
