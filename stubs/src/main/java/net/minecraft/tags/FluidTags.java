// Stand-in for Minecraft's FluidTags: only the members calbero calls or overrides.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

// vanilla tags are named by their field, as no vanilla data is loaded here
public final class FluidTags {
    private static final ResourceKey<Registry<Fluid>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("fluid"));
    public static final TagKey<Fluid> f_13131_ = create(new ResourceLocation("minecraft", "f_13131_"));
    public static final TagKey<Fluid> f_13132_ = create(new ResourceLocation("minecraft", "f_13132_"));

    private static TagKey<Fluid> create(ResourceLocation location) {
        return TagKey.m_203882_(REGISTRY, location);
    }
}
