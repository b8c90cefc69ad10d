/*
 * Scatters dread stone around a point. It sets one block at the origin, then 35 more at random
 * surface columns nearby. It does no footing check and always reports success.
 */
package com.calbero.world.feature;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Scatters dread stone blocks on the surface around the origin.
 */
public class DreadSpikeFeature extends Feature<NoneFeatureConfiguration> {

    public DreadSpikeFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();
        BlockState dreadStone = IafBlockRegistry.DREAD_STONE.get().m_49966_();

        // This block uses the origin's own Y, while the scattered blocks use the surface height of
        // their columns.
        level.m_7731_(origin, dreadStone, 2);
        for (int i = 0; i < 35; i++) {
            // Each offset is the difference of two 0-7 rolls, so it spans -7..7 and clusters
            // toward zero. Several picks may land on the same column.
            int x = origin.m_123341_() + random.m_188503_(8) - random.m_188503_(8);
            int z = origin.m_123343_() + random.m_188503_(8) - random.m_188503_(8);
            int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
            level.m_7731_(new BlockPos(x, y, z), dreadStone, 2);
        }
        return true;
    }
}
