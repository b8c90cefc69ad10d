/*
 * Defines a hoe on a separate reaper dragonsteel hoe tier, with the same soul-burst hit behaviour
 * as the other reaper tools. The burst always runs. Fire, the burning soul effect and a sound
 * follow only when the target's level has f_46443_ false, and the parent result is returned. The
 * tooltip gets an aqua description.
 */
package com.calbero.item;

import com.calbero.ClientEffects;
import com.calbero.registry.ReaperDragonSteelToolTier;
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

public class ReaperDragonsteelHoe extends HoeItem {

    public ReaperDragonsteelHoe() {
        // HoeItem receives the hoe tier, -1 and -3.0F. m_41499_ takes the same tier's m_6609_, so
        // both values come from one tier object.
        super(ReaperDragonSteelToolTier.REAPER_DRAGONSTEEL_HOE_TIER, -1, -3.0F,
                new Item.Properties().m_41487_(1).m_41499_(ReaperDragonSteelToolTier.REAPER_DRAGONSTEEL_HOE_TIER.m_6609_()));
    }


    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        ClientEffects.spawnSoulBurst(target);
        if (!target.m_9236_().f_46443_) {
            target.m_20254_(5);
            // 400 ticks at amplifier 0, about 20 seconds at 20 ticks per second.
            target.m_7292_(new MobEffectInstance(
                    WaterDragonEffects.BURNING_SOUL.get(), 400, 0));
            // The pitch varies per hit: 0.8 plus 0.4 times m_188501_ from the target's m_217043_,
            // for example 1.2 when that value is 1.
            target.m_5496_(SoundEvents.f_11874_, 0.6F,
                    0.8F + target.m_217043_().m_188501_() * 0.4F);
        }
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Index 1 follows the parent's first line and requires the list to be non-empty at this
        // point.
        tooltip.add(1, Component.m_237115_(m_5524_() + ".desc").m_130940_(ChatFormatting.AQUA));
    }
}
