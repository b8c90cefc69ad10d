/*
 * Declares a beneficial marker effect with its own color. Because m_6584_ always returns false,
 * the effect does nothing by itself while active.
 */
package com.calbero.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Eye of Orion - beneficial status effect.
 */
public class MobEffectEyeOfOrion extends MobEffect {

    private static final int ORION_COLOR = 0x8B2FE0;

    public MobEffectEyeOfOrion() {
        super(MobEffectCategory.BENEFICIAL, ORION_COLOR);
    }

    /** Passive marker effect: no per-tick behavior needed. */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
