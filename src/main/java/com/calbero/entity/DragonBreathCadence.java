/*
 * Tracks, for one dragon, how many consecutive ticks it has breathed fire, and forces it to stop
 * and rest once a limit is reached. Each call to tick counts one breath tick while isBreathingFire
 * is set, and counts rest down by one while it is not. canBreathe reports whether the rest is
 * over. Every forced stop draws a fresh rest length and a new breath limit for the next burst.
 */
package com.calbero.entity;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import net.minecraft.util.RandomSource;

/**
 * Limits how long a dragon can breathe fire before it has to rest. Breath and rest lengths are
 * randomized, and the breath limit grows with the dragon's stage.
 */
public final class DragonBreathCadence {

    private static final int BASE_BREATH_TICKS = 50;
    private static final int BREATH_TICKS_PER_STAGE = 10;
    private static final int BREATH_TICKS_VARIANCE = 30;
    private static final int BASE_REST_TICKS = 35;
    private static final int REST_TICKS_VARIANCE = 45;

    private int breathTicks;
    private int restTicks;
    /**
     * The first burst uses the flat 50-tick limit; stage and randomness only come into play after
     * the first forced stop.
     */
    private int breathLimit = BASE_BREATH_TICKS;

    public void tick(EntityDragonBase dragon, boolean suppress) {
        if (suppress) {
            breathTicks = 0;
            restTicks = 0;
            return;
        }

        if (dragon.isBreathingFire()) {
            // Breathing during a rest is neither counted nor stopped here, and the rest does not
            // count down while the breathing continues.
            if (restTicks > 0) {
                return;
            }
            breathTicks++;
            if (breathTicks >= breathLimit) {
                stopBreathing(dragon);
            }
            return;
        }

        breathTicks = 0;
        if (restTicks > 0) {
            restTicks--;
        }
    }

    public boolean canBreathe() {
        return restTicks <= 0;
    }

    private void stopBreathing(EntityDragonBase dragon) {
        RandomSource random = dragon.m_217043_();
        dragon.setBreathingFire(false);
        breathTicks = 0;
        // The rest lasts 35 ticks plus a random draw whose bound is REST_TICKS_VARIANCE + 1.
        restTicks = BASE_REST_TICKS + random.m_188503_(REST_TICKS_VARIANCE + 1);
        // A stage 3 dragon gets 50 + 2 × 10 = 70 ticks plus a random draw bounded by 31. Stages 0
        // and 1 add nothing, because the stage term is clamped at zero.
        breathLimit = BASE_BREATH_TICKS
                + Math.max(0, dragon.getDragonStage() - 1) * BREATH_TICKS_PER_STAGE
                + random.m_188503_(BREATH_TICKS_VARIANCE + 1);
    }
}
