/*
 * Defines a hoe on the water dragonsteel hoe tier that spawns a bubble burst on each hit before
 * returning the parent result, and writes its own blue tooltip description.
 */
package com.calbero.item;

import com.calbero.ClientEffects;
import com.calbero.registry.WaterDragonSteelToolTier;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class WaterDragonSteelHoe extends HoeItem {

    public WaterDragonSteelHoe() {
        // HoeItem receives the hoe tier, -1 and -3.0F; m_41499_ is fed the same tier's m_6609_,
        // keeping both tied to one tier.
        super(WaterDragonSteelToolTier.DRAGONSTEEL_HOE_TIER, -1, -3.0F,
                new Item.Properties().m_41487_(1).m_41499_(WaterDragonSteelToolTier.DRAGONSTEEL_HOE_TIER.m_6609_()));
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        ClientEffects.spawnWeaponBubbleBurst(target);
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The parent m_7373_ is not called and the line is appended at the end, so this works even
        // on an empty list. The event handler skips WATER_DRAGONSTEEL_HOE, leaving the description
        // to this method.
        tooltip.add(Component.m_237115_(m_5524_() + ".desc").m_130940_(ChatFormatting.BLUE));
    }
}
