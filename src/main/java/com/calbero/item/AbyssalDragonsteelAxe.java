/*
 * Axe item on ABYSSAL_DRAGONSTEEL_TIER. On a hit it spawns the void burst, and on the server it
 * also calls m_20254_(5), applies BURNING_SOUL and CORRUPTED_SOUL, and plays a sound. It then
 * returns ItemModAxe's result. The tooltip hook inserts two translated lines at positions 1
 * and 2 of the existing list.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModAxe;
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

public class AbyssalDragonsteelAxe extends ItemModAxe {
    public AbyssalDragonsteelAxe() {
        super(AbyssalDragonSteelToolTier.ABYSSAL_DRAGONSTEEL_TIER);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The burst goes to the clients that see the target; the server-side effects run only
        // where the target's m_9236_().f_46443_ flag is clear.
        ClientEffects.spawnVoidBurst(target);
        if (!target.m_9236_().f_46443_) {
            // m_20254_ is called with 5 before either effect is added.
            target.m_20254_(5);

            // Each effect lasts 400 ticks (20 seconds) at amplifier 0, and the two are added one
            // after the other.
            target.m_7292_(new MobEffectInstance(
                    WaterDragonEffects.BURNING_SOUL.get(),
                    400,0
            ));
            target.m_7292_(new MobEffectInstance(
                    WaterDragonEffects.CORRUPTED_SOUL.get(),
                    400,0
            ));

            // The third argument is 0.8 + 0.4 × m_188501_(); a result of 0.25 gives 0.9.
            target.m_5496_(
                    SoundEvents.f_11874_,
                    0.6f,
                    0.8f + target.m_217043_().m_188501_() * 0.4f
            );
        }
        // Returns the superclass result as is, so the added effects never change the outcome.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        tooltip.add(1, Component.m_237115_(
                this.m_5524_() + ".desc"
        ).m_130940_(ChatFormatting.LIGHT_PURPLE));

        // Order matters: a list [A] becomes [A, desc] and then [A, desc, desc2], so .desc2 sits
        // right under .desc; on an empty list the first insert at index 1 throws.
        tooltip.add(2, Component.m_237115_(
                this.m_5524_() + ".desc2"
        ).m_130940_(ChatFormatting.DARK_PURPLE));
    }
}
