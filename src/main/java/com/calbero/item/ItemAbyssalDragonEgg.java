/*
 * Spawns an EntityAbyssalDragonEgg entity when the item is used on a block, then uses up one item
 * from the stack. Each instance holds a display string and a ChatFormatting, which add one
 * coloured tooltip line, and a variant number that is copied onto the spawned egg through
 * setEggVariant. The using player's m_20148_() id is stored as the egg's owner, and a custom stack
 * name is passed on to the entity.
 */
package com.calbero.item;

import com.calbero.entity.EntityAbyssalDragonEgg;
import com.calbero.registry.WaterDragonEntities;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;

import org.jetbrains.annotations.Nullable;

public class ItemAbyssalDragonEgg extends Item {

    private final String colorName;
    private final ChatFormatting color;
    private final int variant;

    public ItemAbyssalDragonEgg(String colorName, ChatFormatting color) {
        // Delegates with variant 0, so eggs built through this constructor always spawn with egg
        // variant 0.
        this(colorName, color, 0);
    }

    public ItemAbyssalDragonEgg(String colorName, ChatFormatting color, int variant) {
        super(new Item.Properties().m_41487_(1));
        this.colorName = colorName;
        this.color = color;
        this.variant = variant;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237113_(this.colorName).m_130940_(this.color));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        if (player == null) return InteractionResult.PASS;
        BlockPos clicked = context.m_8083_();
        // A BaseFireBlock is taken over in place; for any other block the position is offset from
        // the clicked block by m_121945_ along context.m_43719_().
        BlockPos place = level.m_8055_(clicked).m_60734_() instanceof BaseFireBlock ? clicked : clicked.m_121945_(context.m_43719_());
        ItemStack stack = context.m_43722_();
        // The entity is created and the stack shrunk only when f_46443_ is false; the other side
        // changes nothing and only the returned result depends on the flag.
        if (!level.f_46443_) {
            EntityAbyssalDragonEgg egg = WaterDragonEntities.ABYSSAL_DRAGON_EGG.get().m_20615_(level);
            // If the entity type yields null, no egg appears and the stack is left whole.
            if (egg != null) {
                // Adding 0.5 to x and z centres the egg on the block column, while y stays at the
                // block's bottom, e.g. block 10,64,-3 gives 10.5,64,-2.5.
                egg.m_7678_(place.m_123341_() + 0.5D, place.m_123342_(), place.m_123343_() + 0.5D, 0.0F, 0.0F);
                egg.setEggVariant(this.variant);
                egg.setOwnerId(player.m_20148_());
                if (stack.m_41788_()) {
                    egg.m_6593_(stack.m_41786_());
                }
                level.m_7967_(egg);
                // The item is spent only after the egg has been added to the level.
                stack.m_41774_(1);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
