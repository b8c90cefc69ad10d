// Stand-in for Minecraft's BiomeSource: only the members calbero calls or overrides.
package net.minecraft.world.level.biome;

import java.util.stream.Stream;

import net.minecraft.core.Holder;

public abstract class BiomeSource {
    // Biome at quarter-block coordinates (block coordinate >> 2).
    public abstract Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler);

    public abstract Stream<Holder<Biome>> collectPossibleBiomes();
}
