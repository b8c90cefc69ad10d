// Stand-in for Ice and Fire's IafDamageRegistry: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.misc;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class IafDamageRegistry {
    public static final ResourceKey<DamageType> DRAGON_FIRE_TYPE = key("dragon_fire");
    public static final ResourceKey<DamageType> DRAGON_ICE_TYPE = key("dragon_ice");
    public static final ResourceKey<DamageType> DRAGON_LIGHTNING_TYPE = key("dragon_lightning");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("iceandfire", name));
    }
}
