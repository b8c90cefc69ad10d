// Stand-in for Minecraft's Feature: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configCodec;

    public Feature(Codec<FC> configCodec) {
        this.configCodec = configCodec;
    }

    public Codec<FC> configCodec() {
        return configCodec;
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);

    // The host's entry: places the feature at pos with a placement context.
    public boolean place(FC config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos) {
        return m_142674_(new FeaturePlaceContext<>(level, random, pos));
    }
}
