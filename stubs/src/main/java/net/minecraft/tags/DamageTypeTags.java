// Stand-in for Minecraft's DamageTypeTags: only the members calbero calls or overrides.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

// vanilla tags are named by their field, as no vanilla data is loaded here
public final class DamageTypeTags {
    private static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("damage_type"));
    public static final TagKey<DamageType> f_268415_ = create(new ResourceLocation("minecraft", "f_268415_"));
    public static final TagKey<DamageType> f_268725_ = create(new ResourceLocation("minecraft", "f_268725_"));
    public static final TagKey<DamageType> f_268745_ = create(new ResourceLocation("minecraft", "f_268745_"));

    private static TagKey<DamageType> create(ResourceLocation location) {
        return TagKey.m_203882_(REGISTRY, location);
    }
}
