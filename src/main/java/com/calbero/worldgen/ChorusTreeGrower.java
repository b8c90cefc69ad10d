/*
 * Supplies fixed configured-feature keys to the mega tree grower base class: one for the small
 * tree selector and one for the big tree selector. Neither override reads its random source or
 * flag, so every request resolves to the same two selectors, and any variety must come from those
 * selector features rather than from this class.
 */
package com.calbero.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractMegaTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * A grower that requests the data-driven small and mega Chorus Forest tree selectors.
 */
public class ChorusTreeGrower extends AbstractMegaTreeGrower {
    /**
     * Both keys point into the registry named by Registries.f_256911_ and are built once, so every
     * grower instance shares them.
     */
    private static final ResourceKey<ConfiguredFeature<?, ?>> SMALL_TREES = ResourceKey.m_135785_(
            Registries.f_256911_,
            new ResourceLocation("calbero", "chorus_trees_selector")
    );

    private static final ResourceKey<ConfiguredFeature<?, ?>> BIG_TREES = ResourceKey.m_135785_(
            Registries.f_256911_,
            new ResourceLocation("calbero", "chorus_big_trees_selector")
    );

    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean flowers) {
        // The random source and the flowers flag are ignored, so the result never varies.
        return SMALL_TREES;
    }

    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213566_(RandomSource random) {
        // The random source is ignored here too, so this always returns BIG_TREES.
        return BIG_TREES;
    }
}
