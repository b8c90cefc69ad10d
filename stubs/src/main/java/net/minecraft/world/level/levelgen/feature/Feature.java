// Stand-in for Minecraft's Feature: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    // vanilla's tree feature, the "minecraft:tree" type of tree configured features
    public static final Feature<TreeConfiguration> TREE = register("tree", new TreeFeature());

    private final Codec<FC> configCodec;

    private static <F extends Feature<?>> F register(String name, F feature) {
        BuiltInRegistries.<Feature<?>>registry(Registries.f_256833_).register(new ResourceLocation(name), feature);
        return feature;
    }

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
