// Stand-in for Minecraft's Biome: only the members calbero calls or overrides.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

// A biome as its data file gives it: the temperature that decides rain or snow.
public class Biome {
    private final float temperature;

    public Biome(float temperature) {
        this.temperature = temperature;
    }

    // Snow can settle at pos when the biome is cold enough and the spot inside the build height is air.
    public boolean shouldSnow(LevelReader level, BlockPos pos) {
        return temperature < 0.15F && pos.m_123342_() >= level.m_141937_() && pos.m_123342_() < level.m_151558_()
                && level.m_8055_(pos).m_60795_();
    }
}
