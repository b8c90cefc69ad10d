/*
 * Defines a plain item whose tooltip adds one translatable description line after the base lines.
 * That line is colored according to which scale name appears in the item's registry id path. The
 * registry lookup runs on every tooltip build, and without an id only the base lines appear.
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

public class WaterDragonScaleItem extends Item {

    public WaterDragonScaleItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        if (id != null) {
            ChatFormatting color = ChatFormatting.GRAY;
            // The checks go in order and stop at the first substring found, so a path holding both
            // indigo and coral gets BLUE; a path with none of the names keeps GRAY.
            if (id.m_135815_().contains("indigo"))
                color = ChatFormatting.BLUE;
            else if (id.m_135815_().contains("sand"))
                color = ChatFormatting.GOLD;
            else if (id.m_135815_().contains("aquamarine"))
                color = ChatFormatting.AQUA;
            else if (id.m_135815_().contains("coral"))
                color = ChatFormatting.RED;

            // The key is the description id with .desc appended, and only the color changes
            // between variants.
            tooltip.add(Component.m_237115_(this.m_5524_() + ".desc").m_130940_(color));
        }
    }
}
