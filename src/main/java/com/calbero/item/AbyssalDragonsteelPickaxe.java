/*
 * Pickaxe on ABYSSAL_DRAGONSTEEL_TIER. Its hit hook spawns ClientEffects.spawnVoidBurst, and on
 * the server it also calls m_20254_(5), adds BURNING_SOUL and CORRUPTED_SOUL and plays a sound. It then returns
 * ItemModPickaxe's result. The tooltip hook inserts the .desc and .desc2 lines directly after the
 * first existing entry.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModPickaxe;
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

public class AbyssalDragonsteelPickaxe extends ItemModPickaxe {
    public AbyssalDragonsteelPickaxe() {
        super(AbyssalDragonSteelToolTier.ABYSSAL_DRAGONSTEEL_TIER);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The void burst goes to the clients that see the target; the m_20254_ call, the effects
        // and the sound run only where the target's m_9236_().f_46443_ flag is clear.
        ClientEffects.spawnVoidBurst(target);
        if (!target.m_9236_().f_46443_) {
            // Called with 5, ahead of the effect calls.
            target.m_20254_(5);

            // 400 ticks is 20 seconds, at amplifier 0, for each of the two effects.
            target.m_7292_(new MobEffectInstance(
                    WaterDragonEffects.BURNING_SOUL.get(),
                    400,0
            ));
            target.m_7292_(new MobEffectInstance(
                    WaterDragonEffects.CORRUPTED_SOUL.get(),
                    400,0
            ));

            // The third argument works out to 0.8 + 0.4 × m_188501_(); a result of 1.0 would give
            // 1.2.
            target.m_5496_(
                    SoundEvents.f_11874_,
                    0.6f,
                    0.8f + target.m_217043_().m_188501_() * 0.4f
            );
        }
        // The superclass decides the returned value; this override only adds side effects.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        tooltip.add(1, Component.m_237115_(
                this.m_5524_() + ".desc"
        ).m_130940_(ChatFormatting.LIGHT_PURPLE));

        // Must follow the index-1 insert: [A] becomes [A, desc] and then [A, desc, desc2]; with no
        // entries, the insert at index 1 throws IndexOutOfBoundsException.
        tooltip.add(2, Component.m_237115_(
                this.m_5524_() + ".desc2"
        ).m_130940_(ChatFormatting.DARK_PURPLE));
    }
}
