/*
 * Plain item whose only addition is a tooltip line keyed on m_5524_() + ".desc". The line's colour
 * depends on which substring appears in the item's registry path.
 */
package com.calbero.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class AbyssalScaleItem extends Item {
    public AbyssalScaleItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        // If the registry returns null, no line is added beyond the superclass output.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        if (id != null) {
            ChatFormatting color = ChatFormatting.GRAY;

            // First match wins, in this order: pearl gives AQUA, void gives DARK_PURPLE, chorus or
            // floral give LIGHT_PURPLE, and anything else gives GRAY; a path "pearl_void" would be
            // AQUA.
            if (id.m_135815_().contains("pearl"))
                color = ChatFormatting.AQUA;
            else if (id.m_135815_().contains("void"))
                color = ChatFormatting.DARK_PURPLE;
            else if (id.m_135815_().contains("chorus"))
                color = ChatFormatting.LIGHT_PURPLE;
            else if (id.m_135815_().contains("floral"))
                color = ChatFormatting.LIGHT_PURPLE;

            // Appended at the end of the list, so it comes after every superclass entry.
            tooltip.add(Component.m_237115_(
                    this.m_5524_() + ".desc"
            ).m_130940_(color));
        }
    }
}
