// Stand-in for Minecraft's AbstractTreeGrower: only the members calbero calls or overrides.
package net.minecraft.world.level.block.grower;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public abstract class AbstractTreeGrower {
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean flowers);

    // Clears the sapling, places the tree, and puts the sapling back if nothing was placed.
    public boolean growTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        ResourceKey<ConfiguredFeature<?, ?>> key = m_213888_(random, false);
        if (key == null) return false;
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 4);
        if (place(level, key, pos, random)) return true;
        level.m_7731_(pos, state, 4);
        return false;
    }

    // Places the configured feature that the level's registries hold under the key.
    protected static boolean place(ServerLevel level, ResourceKey<ConfiguredFeature<?, ?>> key, BlockPos pos, RandomSource random) {
        Registry<ConfiguredFeature<?, ?>> features = level.m_9598_().m_175515_(Registries.f_256911_);
        Optional<Holder.Reference<ConfiguredFeature<?, ?>>> feature = features.m_203636_(key);
        return feature.isPresent() && feature.get().value().place(level, level.m_7726_().m_8481_(), random, pos);
    }
}
