/*
 * Defines a plain SwordItem on the dragonbone sword tier, with the durability literal set here
 * rather than read from the tier. It spawns a bubble burst on each hit and appends a blue tooltip
 * description.
 */
package com.calbero.item;

import com.calbero.ClientEffects;
import com.calbero.registry.WaterDragonSteelToolTier;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class WaterDragonboneSword extends SwordItem {

    public WaterDragonboneSword() {
        // Base 2 attack damage, -2.4 attack speed, 2000 durability.
        super(WaterDragonSteelToolTier.DRAGONBONE_SWORD_TIER, 2, -2.4F,
                new Item.Properties().m_41487_(1).m_41499_(2000));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Returns true for every stack, regardless of its contents.
        return true;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        ClientEffects.spawnWeaponBubbleBurst(target);
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Appended at the end after the parent's lines instead of at index 1, so it works on any
        // list size; the event handler skips this sword when adding descriptions.
        tooltip.add(Component.m_237115_(m_5524_() + ".desc").m_130940_(ChatFormatting.BLUE));
    }
}
