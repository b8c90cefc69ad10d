// Stand-in for Minecraft's PlacedFeature: only what world generation does with calbero's placed features.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

// A configured feature with the placement modifiers of its data file.
public record PlacedFeature(ConfiguredFeature<?, ?> feature, List<PlacementModifier> placement) {
    // The modifiers run in order from origin, each turning every position so far into its own; the feature
    // is placed at each position left.
    public void placeWithBiomeCheck(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        PlacementContext context = new PlacementContext(level, generator, this);
        Stream<BlockPos> positions = Stream.of(origin);
        for (PlacementModifier modifier : placement) {
            positions = positions.flatMap(pos -> modifier.getPositions(context, random, pos));
        }
        positions.forEach(pos -> feature.place(level, generator, random, pos));
    }
}
