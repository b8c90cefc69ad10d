/*
 * Defines a harmful status effect that carries only a category and a color, with no overrides or
 * attribute modifiers of its own.
 */
package com.calbero.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Corrupted Soul - harmful status effect.
 */
public class MobEffectCorruptedSoul extends MobEffect {

    private static final int VOID_FIRE_COLOR = 0xE138F9;

    public MobEffectCorruptedSoul() {
        super(MobEffectCategory.HARMFUL, VOID_FIRE_COLOR);
    }
}
