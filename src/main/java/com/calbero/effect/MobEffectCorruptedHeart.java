/*
 * Defines a harmful effect whose only behavior is the armor attribute modifier it attaches in its
 * constructor.
 */
package com.calbero.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Corrupted Heart - harmful status effect that weakens the afflicted's armor.
 */
public class MobEffectCorruptedHeart extends MobEffect {

    public static final int COLOR = 0x9B30FF;

    /**
     * A fixed modifier id ties every application of this effect to the same modifier. With
     * MULTIPLY_TOTAL and -0.45, an armor total of 20 becomes 20 × 0.55 = 11.
     */
    private static final String ARMOR_MODIFIER_UUID = "b7e2c9a1-4d3f-4c8a-9e1b-2f6a7c0d5e34";

    public MobEffectCorruptedHeart() {
        super(MobEffectCategory.HARMFUL, COLOR);
        // -45% armor.
        m_19472_(Attributes.f_22284_, ARMOR_MODIFIER_UUID, -0.45D,
                AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}
