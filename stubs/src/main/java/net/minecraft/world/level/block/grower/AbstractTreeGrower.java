// Stand-in for Minecraft's AbstractTreeGrower: only the members calbero calls or overrides.
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public abstract class AbstractTreeGrower {
    // The host's part: places the configured feature named by the key; true when it placed.
    public interface FeaturePlacer {
        boolean place(ServerLevel level, ResourceKey<ConfiguredFeature<?, ?>> key, BlockPos pos, RandomSource random);
    }

    public static FeaturePlacer placer = (level, key, pos, random) -> false;

    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean flowers);

    // Clears the sapling, places the tree, and puts the sapling back if nothing was placed.
    public boolean growTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        ResourceKey<ConfiguredFeature<?, ?>> key = m_213888_(random, false);
        if (key == null) return false;
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 4);
        if (placer.place(level, key, pos, random)) return true;
        level.m_7731_(pos, state, 4);
        return false;
    }
}
