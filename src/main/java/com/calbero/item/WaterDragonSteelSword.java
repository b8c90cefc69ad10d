/*
 * Defines a sword on the water dragonsteel tier that spawns a bubble burst on each hit before
 * returning the parent result, and writes its own tooltip description.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModSword;
import com.calbero.ClientEffects;
import com.calbero.registry.WaterDragonSteelToolTier;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class WaterDragonSteelSword extends ItemModSword {

    public WaterDragonSteelSword() {
        super(WaterDragonSteelToolTier.DRAGONSTEEL_TIER);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        ClientEffects.spawnWeaponBubbleBurst(target);
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Blue, like the event handler's lines, and inserted at index 1 after the parent's first
        // entry; the event handler skips the water dragonsteel sword, so this is its only
        // description, and List.add here needs a non-empty list.
        tooltip.add(1, Component.m_237115_(m_5524_() + ".desc").m_130940_(ChatFormatting.BLUE));
    }
}
