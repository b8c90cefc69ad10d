/*
 * Item with default Properties that appends four translated tooltip lines after the superclass
 * entries.
 */
package com.calbero.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class HeroTemplate extends Item {
    public HeroTemplate() {
        super(new Properties());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        // Two heading/value pairs: a vanilla smithing_template heading in GRAY followed by its
        // calbero value in BLUE, so reordering these calls would split a value from its
        // heading.
        tooltip.add(Component.m_237115_("item.minecraft.smithing_template.applies_to").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.calbero.hero_template.applies").m_130940_(ChatFormatting.BLUE));
        tooltip.add(Component.m_237115_("item.minecraft.smithing_template.ingredients").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.calbero.hero_template.ingredient").m_130940_(ChatFormatting.BLUE));
    }
}
