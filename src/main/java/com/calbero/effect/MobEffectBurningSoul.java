/*
 * Defines a harmful status effect that carries only a category and a color; it overrides nothing
 * and adds no attribute modifiers.
 */
package com.calbero.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Burning Soul - harmful status effect.
 */
public class MobEffectBurningSoul extends MobEffect {

    private static final int SOUL_FIRE_COLOR = 0x13AFB3;

    public MobEffectBurningSoul() {
        super(MobEffectCategory.HARMFUL, SOUL_FIRE_COLOR);
    }
}
