/*
 * On the client, adds lines to the tooltip of any stack matching DREAD_QUEEN_SWORD. Two translated
 * lines go directly after the first existing line and two more go at the end, each in its own
 * colour.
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

/**
 * Adds extra client-side tooltip lines for the Dread Queen sword.
 */
@Mod.EventBusSubscriber(modid = "calbero", value = Dist.CLIENT)
public final class DreadQueenBladeClientEvents {

    private DreadQueenBladeClientEvents() {
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        if (!event.getItemStack().m_150930_(IafItemRegistry.DREAD_QUEEN_SWORD.get())) return;

        List<Component> tooltip = event.getToolTip();
        // Inserting at index 1 keeps the existing first line on top, and the min keeps the index
        // valid for an empty list, where both lines then go first. Example: three lines become the
        // first line, desc, desc6, then the other two.
        int insert = Math.min(1, tooltip.size());
        tooltip.add(insert,
                Component.m_237115_("tooltip.calbero.dread_queen_sword.desc")
                        .m_130940_(ChatFormatting.DARK_PURPLE));
        // insert + 1 puts desc6 right after desc, and that index is valid because desc was just
        // inserted.
        tooltip.add(insert +1,
                Component.m_237115_("tooltip.calbero.dread_queen_sword.desc6")
                        .m_130940_(ChatFormatting.DARK_RED));
        // desc3 and desc4 are appended after every line already in the list, including lines added
        // by handlers that ran earlier.
        tooltip.add( Component.m_237115_("tooltip.calbero.dread_queen_sword.desc3")
                    .m_130940_(ChatFormatting.AQUA));
        tooltip.add(
                Component.m_237115_("tooltip.calbero.dread_queen_sword.desc4")
                        .m_130940_(ChatFormatting.GOLD));
    }
}
