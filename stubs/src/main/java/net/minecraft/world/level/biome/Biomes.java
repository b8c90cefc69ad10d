// Stand-in for Minecraft's Biomes: only the members calbero calls or overrides.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Biomes {
    public static final ResourceKey<Biome> f_48165_ = key("end_highlands");
    public static final ResourceKey<Biome> f_48162_ = key("end_midlands");

    private Biomes() {
    }

    private static ResourceKey<Biome> key(String name) {
        return ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", name));
    }
}
