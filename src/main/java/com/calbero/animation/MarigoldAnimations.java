/*
 * Defines one Citadel animation, MORPH, lasting MORPH_DURATION (40), and a helper that adds the
 * ALL array onto the end of an existing animation list.
 */
package com.calbero.animation;

import com.github.alexthe666.citadel.animation.Animation;

public final class MarigoldAnimations {

    public static final int MORPH_DURATION = 40;

    public static final Animation MORPH = Animation.create(MORPH_DURATION);

    public static final Animation[] ALL = {
        MORPH
    };

    private MarigoldAnimations() {
    }

    /**
     * Base entries keep their indices and ALL follows them, so for a base of 3 entries MORPH lands
     * at index 3; a null base throws on base.length.
     */
    public static Animation[] append(Animation[] base) {
        Animation[] merged = new Animation[base.length + ALL.length];
        System.arraycopy(base, 0, merged, 0, base.length);
        System.arraycopy(ALL, 0, merged, base.length, ALL.length);
        return merged;
    }
}
