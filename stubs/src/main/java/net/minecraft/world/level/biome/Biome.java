// Stand-in for Minecraft's Biome: only the members calbero calls or overrides.
package net.minecraft.world.level.biome;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

// A biome as its data file gives it: the temperature that decides rain or snow, and the placed features
// that decorate its chunks (the generation steps' lists one after another).
public class Biome {
    private final float temperature;
    private final List<PlacedFeature> features;

    public Biome(float temperature) {
        this(temperature, List.of());
    }

    public Biome(float temperature, List<PlacedFeature> features) {
        this.temperature = temperature;
        this.features = List.copyOf(features);
    }

    public List<PlacedFeature> features() {
        return features;
    }

    // Snow can settle at pos when the biome is cold enough and the spot inside the build height is air.
    public boolean shouldSnow(LevelReader level, BlockPos pos) {
        return temperature < 0.15F && pos.m_123342_() >= level.m_141937_() && pos.m_123342_() < level.m_151558_()
                && level.m_8055_(pos).m_60795_();
    }
}
