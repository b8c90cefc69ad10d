/*
 * Shovel on ABYSSAL_DRAGONSTEEL_TIER with the same hit behaviour as the other dragonsteel tools.
 * It spawns the void burst, and on the server it also calls m_20254_(5), applies BURNING_SOUL and
 * CORRUPTED_SOUL and plays a sound, before returning ItemModShovel's result. Its tooltip hook inserts the .desc
 * and .desc2 lines at positions 1 and 2.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModShovel;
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

public class AbyssalDragonsteelShovel extends ItemModShovel {
    public AbyssalDragonsteelShovel() {
        super(AbyssalDragonSteelToolTier.ABYSSAL_DRAGONSTEEL_TIER);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The visual goes to the clients that see the target; the effect path runs only where
        // the target's m_9236_().f_46443_ flag is clear.
        ClientEffects.spawnVoidBurst(target);
        if (!target.m_9236_().f_46443_) {
            // Called with 5 before the effects are added.
            target.m_20254_(5);

            // Each effect runs 400 ticks, 20 seconds, at amplifier 0.
            target.m_7292_(new MobEffectInstance(
                    WaterDragonEffects.BURNING_SOUL.get(),
                    400,0
            ));
            target.m_7292_(new MobEffectInstance(
                    WaterDragonEffects.CORRUPTED_SOUL.get(),
                    400,0
            ));

            // The third argument is 0.8 + 0.4 × m_188501_(); with 0.5 it is 1.0.
            target.m_5496_(
                    SoundEvents.f_11874_,
                    0.6f,
                    0.8f + target.m_217043_().m_188501_() * 0.4f
            );
        }
        // The base class result is returned unchanged.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        tooltip.add(1, Component.m_237115_(
                this.m_5524_() + ".desc"
        ).m_130940_(ChatFormatting.LIGHT_PURPLE));

        // Index 2 depends on .desc having just been inserted at 1: [A] becomes [A, desc, desc2].
        // An empty starting list throws at the first insert.
        tooltip.add(2, Component.m_237115_(
                this.m_5524_() + ".desc2"
        ).m_130940_(ChatFormatting.DARK_PURPLE));
    }
}
