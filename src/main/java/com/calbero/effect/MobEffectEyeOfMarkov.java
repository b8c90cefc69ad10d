/*
 * Defines a beneficial effect used purely as a marker: m_6584_ is false for any duration, so
 * nothing runs per tick, and other code can only react to whether it is present.
 */
package com.calbero.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Eye of Markov - beneficial status effect.
 */
public class MobEffectEyeOfMarkov extends MobEffect {

    private static final int MARKOV_COLOR = 0x7B2FBE;

    public MobEffectEyeOfMarkov() {
        super(MobEffectCategory.BENEFICIAL, MARKOV_COLOR);
    }

    /** Marker effect: no per-tick behavior. */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
