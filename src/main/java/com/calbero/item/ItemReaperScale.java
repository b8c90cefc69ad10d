/*
 * Item whose tooltip adds its own description line, using its translation key plus ".desc" and
 * coloured by which word its registry path contains.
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

public class ItemReaperScale extends Item {

    public ItemReaperScale(Properties properties) {
        super(properties);
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                     List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // With no registry key the extra line is skipped altogether.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        if (id != null) {
            ChatFormatting color = ChatFormatting.GRAY;
            // The checks run in this order and the first match wins, so a path containing both ash
            // and blood is dark grey. A path with none of the four words stays grey.
            if (id.m_135815_().contains("ash"))
                color = ChatFormatting.DARK_GRAY;
            else if (id.m_135815_().contains("blood"))
                color = ChatFormatting.RED;
            else if (id.m_135815_().contains("soul"))
                color = ChatFormatting.LIGHT_PURPLE;
            else if (id.m_135815_().contains("viridian"))
                color = ChatFormatting.GREEN;
            tooltip.add(Component.m_237115_(m_5524_() + ".desc")
                .m_130940_(color));
        }
    }
}
