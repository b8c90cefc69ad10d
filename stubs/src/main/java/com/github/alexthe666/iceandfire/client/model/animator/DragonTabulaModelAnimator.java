// Stand-in for Ice and Fire's DragonTabulaModelAnimator: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.animator;

public class DragonTabulaModelAnimator<T> {
}
