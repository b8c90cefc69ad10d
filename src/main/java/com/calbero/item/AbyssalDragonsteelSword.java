/*
 * Sword on ABYSSAL_DRAGONSTEEL_TIER. On a hit it spawns ClientEffects.spawnVoidBurst, and on the
 * server it also applies CORRUPTED_HEART and plays a sound, then returns ItemModSword's result. Unlike the other
 * dragonsteel tools it adds no BURNING_SOUL or CORRUPTED_SOUL and makes no m_20254_ call. The
 * tooltip gets one translated line at index 1.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModSword;
import com.calbero.ClientEffects;
import com.calbero.registry.AbyssalDragonSteelToolTier;
import com.calbero.registry.WaterDragonEffects;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class AbyssalDragonsteelSword extends ItemModSword {

    public AbyssalDragonsteelSword() {
        super(AbyssalDragonSteelToolTier.ABYSSAL_DRAGONSTEEL_TIER);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The void burst goes to the clients that see the target; the effect comes only where
        // the target's m_9236_().f_46443_ flag is clear.
        ClientEffects.spawnVoidBurst(target);
        if (!target.m_9236_().f_46443_) {

            // CORRUPTED_HEART lasts 400 ticks (20 seconds) at amplifier 0.
            target.m_7292_(new MobEffectInstance(
                    WaterDragonEffects.CORRUPTED_HEART.get(),
                    400,0
            ));

            // The third argument is 0.8 + 0.4 × m_188501_(); 0.25 gives 0.9.
            target.m_5496_(
                    SoundEvents.f_11874_,
                    0.6f,
                    0.8f + target.m_217043_().m_188501_() * 0.4f
            );
        }
        // The superclass result passes through unchanged.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        // Inserted at index 1, after the first existing line; this throws if the list is empty.
        tooltip.add(1, Component.m_237115_(
                this.m_5524_() + ".desc"
        ).m_130940_(ChatFormatting.LIGHT_PURPLE));
    }

}
