/*
 * Registers six mob effects under the "calbero" namespace, each created from its class's
 * no-argument constructor when the effect registry is populated; other code reaches an effect
 * through the returned RegistryObject once that has happened.
 */
package com.calbero.registry;

import com.calbero.effect.MobEffectBurningSoul;
import com.calbero.effect.MobEffectConflictingWills;
import com.calbero.effect.MobEffectCorruptedHeart;
import com.calbero.effect.MobEffectCorruptedSoul;
import com.calbero.effect.MobEffectEyeOfMarkov;
import com.calbero.effect.MobEffectEyeOfOrion;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class WaterDragonEffects {

    /**
     * Entries exist only after this register is added to the mod event bus, and calling get() on a
     * field before the effect registry runs throws.
     */
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "calbero");

    /**
     * With constructor references, whatever each effect passes to MobEffect, such as its category
     * and colour, is decided in its own class and not here.
     */
    public static final RegistryObject<MobEffect> BURNING_SOUL = EFFECTS.register("burning_soul",
            MobEffectBurningSoul::new);

    public static final RegistryObject<MobEffect> CORRUPTED_HEART = EFFECTS.register("corrupted_heart",
            MobEffectCorruptedHeart::new);

    public static final RegistryObject<MobEffect> CORRUPTED_SOUL = EFFECTS.register("corrupted_soul",
            MobEffectCorruptedSoul::new);

    public static final RegistryObject<MobEffect> CONFLICTING_WILLS = EFFECTS.register("conflicting_wills",
            MobEffectConflictingWills::new);

    public static final RegistryObject<MobEffect> EYE_OF_MARKOV = EFFECTS.register("eye_of_markov",
            MobEffectEyeOfMarkov::new);

    public static final RegistryObject<MobEffect> EYE_OF_ORION = EFFECTS.register("eye_of_orion",
            MobEffectEyeOfOrion::new);
}
