/*
 * Item that, when used on a block face, spawns an egg entity on the block next to that face. The
 * egg carries this item's fixed variant and, when a player is known, that player's id as owner.
 * The same variant number picks both the colour and the name in the tooltip, so the two switches
 * must be kept in step; any value other than 1 to 3 shows as dark grey Ash.
 */
package com.calbero.item;

import com.calbero.entity.EntityReaperDragonEgg;
import com.calbero.registry.WaterDragonEntities;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemReaperDragonEgg extends Item {

    /**
     * Fixed for each item instance and passed unchanged to every egg it spawns.
     */
    private final int variant;

    public ItemReaperDragonEgg(int variant) {
        super(new Item.Properties().m_41487_(1));
        this.variant = variant;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                     List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        ChatFormatting color = switch (variant) {
            case 1 -> ChatFormatting.RED;
            case 2 -> ChatFormatting.LIGHT_PURPLE;
            case 3 -> ChatFormatting.GREEN;
            default -> ChatFormatting.DARK_GRAY;
        };
        String name = switch (variant) {
            case 1 -> "Blood";
            case 2 -> "Soul";
            case 3 -> "Viridian";
            default -> "Ash";
        };
        tooltip.add(Component.m_237113_(name)
            .m_130940_(color));
        tooltip.add(Component.m_237115_(
            "item.calbero.reaper_dragon_egg.hatch")
            .m_130940_(ChatFormatting.DARK_GRAY));
    }
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Direction face = context.m_43719_();
        // Without a clicked face there is no neighbouring block to place into, so the use passes.
        if (face == null) return InteractionResult.PASS;
        BlockPos pos = context.m_8083_().m_121945_(face);

        // The factory call may return null. In that case nothing is spawned and nothing is
        // consumed, yet the method still returns the same result as a successful use.
        EntityReaperDragonEgg egg = WaterDragonEntities.REAPER_DRAGON_EGG.get().m_20615_(level);
        if (egg != null) {
            egg.setEggVariant(variant);
            // Adding 0.5 on x and z stands the egg in the middle of the block: pos (3, 64, -2)
            // gives (3.5, 64, -1.5). Y stays on the block floor.
            egg.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(),
                pos.m_123343_() + 0.5);
            if (context.m_43723_() != null) {
                egg.setOwnerId(context.m_43723_().m_20148_());
            }
            level.m_7967_(egg);
            // The entity is added on either side, but the stack shrinks only where f_46443_ is
            // false.
            if (!level.f_46443_) {
                context.m_43722_().m_41774_(1);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
