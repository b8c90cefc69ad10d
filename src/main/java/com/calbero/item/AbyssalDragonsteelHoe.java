/*
 * Hoe built on vanilla HoeItem with its own ABYSSAL_DRAGONSTEEL_HOE_TIER. On a hit it spawns
 * ClientEffects.spawnVoidBurst, and on the server it also calls m_20254_(5), applies BURNING_SOUL
 * and CORRUPTED_SOUL, and plays a sound. It ends with HoeItem's result. The tooltip hook
 * inserts two translated lines after the first existing entry.
 */
package com.calbero.item;

import com.calbero.ClientEffects;
import com.calbero.registry.AbyssalDragonSteelToolTier;
import com.calbero.registry.WaterDragonEffects;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class AbyssalDragonsteelHoe extends HoeItem {
    public AbyssalDragonsteelHoe() {
        // Passes -1 and -3.0f as HoeItem's int and float arguments and builds Properties with
        // m_41487_(1) and m_41499_, which takes the hoe tier's m_6609_() value, so changing that
        // tier changes both the tier and this property.
        super(AbyssalDragonSteelToolTier.ABYSSAL_DRAGONSTEEL_HOE_TIER,
                -1,
                -3.0f,
                new Item.Properties()
                .m_41487_(1)
                .m_41499_(AbyssalDragonSteelToolTier.ABYSSAL_DRAGONSTEEL_HOE_TIER.m_6609_())
        );
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The void burst goes to the clients that see the target; the server-side effects run
        // only where the target's m_9236_().f_46443_ flag is clear.
        ClientEffects.spawnVoidBurst(target);
        if (!target.m_9236_().f_46443_) {
            // m_20254_ receives 5 before the two effects are added.
            target.m_20254_(5);

            // Both effects use 400 ticks (20 seconds) at amplifier 0.
            target.m_7292_(new MobEffectInstance(
                    WaterDragonEffects.BURNING_SOUL.get(),
                    400,0
            ));
            target.m_7292_(new MobEffectInstance(
                    WaterDragonEffects.CORRUPTED_SOUL.get(),
                    400,0
            ));

            // The third argument is 0.8 + 0.4 × m_188501_(); for example, 0.75 gives 1.1.
            target.m_5496_(
                    SoundEvents.f_11874_,
                    0.6f,
                    0.8f + target.m_217043_().m_188501_() * 0.4f
            );
        }
        // HoeItem's return value is passed through untouched.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        tooltip.add(1, Component.m_237115_(
                this.m_5524_() + ".desc"
        ).m_130940_(ChatFormatting.LIGHT_PURPLE));

        // Runs after the index-1 insert, so a list [A] ends as [A, desc, desc2]; an empty list
        // throws on the first insert.
        tooltip.add(2, Component.m_237115_(
                this.m_5524_() + ".desc2"
        ).m_130940_(ChatFormatting.DARK_PURPLE));
    }
}
