/*
 * Rewrites the Dread Queen staff's tooltip on the client. It drops the built-in attack lines by
 * their text, puts translated lore and description after the first line, and appends fixed damage
 * and speed lines.
 */
package com.calbero.event;

import com.github.alexthe666.iceandfire.item.IafItemRegistry;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero", value = Dist.CLIENT)
public final class DreadQueenStaffClientEvents {
    private DreadQueenStaffClientEvents() {}

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        if (!event.getItemStack().m_150930_(IafItemRegistry.DREAD_QUEEN_STAFF.get())) {
            return;
        }

        List<Component> tooltip = event.getToolTip();
        tooltip.removeIf(line -> {
            String raw = line.getString();
            // Matching is by substring of the rendered text, so any line containing either phrase
            // is dropped.
            return raw.contains("Attack Damage") || raw.contains("Attack Speed");
        });

        // Index 1 puts the new lines after the first line, or at 0 for an empty list; [name, X]
        // becomes [name, lore, desc, X, damage, speed].
        int insert = Math.min(1, tooltip.size());
        tooltip.add(insert, Component.m_237115_("tooltip.calbero.dread_queen_staff.lore").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(insert + 1, Component.m_237115_("tooltip.calbero.dread_queen_staff.desc").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237113_(" 15 Attack Damage").m_130940_(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.m_237113_(" 1.5 Attack Speed").m_130940_(ChatFormatting.DARK_GREEN));
    }
}
