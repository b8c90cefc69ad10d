/*
 * Item with default Properties whose only behaviour is to append five translated tooltip lines
 * after the superclass entries.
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

public class GlacititeTemplate extends Item {
    public GlacititeTemplate() {
        super(new Properties());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        // The lines alternate a vanilla smithing_template heading in GRAY with a calbero
        // value in BLUE, so the order of these calls sets which value sits under which heading.
        tooltip.add(Component.m_237115_("item.minecraft.smithing_template.applies_to").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.calbero.glacitite_template.applies").m_130940_(ChatFormatting.BLUE));
        tooltip.add(Component.m_237115_("item.minecraft.smithing_template.ingredients").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.calbero.glacitite_template.ingredient").m_130940_(ChatFormatting.BLUE));
        // The bonus line in DARK_AQUA comes last and has no heading of its own before it.
        tooltip.add(Component.m_237115_("item.calbero.glacitite_template.bonus").m_130940_(ChatFormatting.DARK_AQUA));
    }
}
