// Stand-in for Minecraft's TheEndBiomeSource: only the members calbero calls or overrides.
package net.minecraft.world.level.biome;

import java.util.stream.Stream;

import net.minecraft.core.Holder;

// The central island's biome within 1024 blocks of the origin; beyond it highlands and midlands
// alternate in bands of 256 blocks (there is no island terrain to follow).
public class TheEndBiomeSource extends BiomeSource {
    private final Holder<Biome> end;
    private final Holder<Biome> highlands;
    private final Holder<Biome> midlands;

    public TheEndBiomeSource(Holder<Biome> end, Holder<Biome> highlands, Holder<Biome> midlands) {
        this.end = end;
        this.highlands = highlands;
        this.midlands = midlands;
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
        long bx = (long) x << 2, bz = (long) z << 2;
        if (bx * bx + bz * bz <= 1024L * 1024L) {
            return end;
        }
        return Math.floorMod((bx >> 8) + (bz >> 8), 2) == 0 ? highlands : midlands;
    }

    @Override
    public Stream<Holder<Biome>> collectPossibleBiomes() {
        return Stream.of(end, highlands, midlands);
    }
}
