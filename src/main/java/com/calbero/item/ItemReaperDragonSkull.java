/*
 * Item that keeps a Stage and a DragonAge in its tag. When used on a block face, it spawns a skull
 * entity on the neighbouring block with those values, a facing taken from the player and the
 * stack's custom name if it has one. Missing values fall back to Stage 4 and DragonAge 75, and
 * these defaults are repeated in several methods below, so all of them must change together. The
 * tooltip only reads the tag, so a stack without one shows stage 4 and nothing is written.
 */
package com.calbero.item;

import com.calbero.entity.EntityReaperDragonSkull;
import com.calbero.registry.WaterDragonEntities;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemReaperDragonSkull extends Item {

    public ItemReaperDragonSkull() {
        super(new Item.Properties().m_41487_(1));
    }
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                     List<Component> tooltip, TooltipFlag flag) {
        CompoundTag tag = stack.m_41783_();
        int stage = tag != null && tag.m_128441_("Stage")
            ? tag.m_128451_("Stage") : 4;
        tooltip.add(Component.m_237110_(
            "item.calbero.water_dragon_skull.stage", stage)
            .m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public void m_7836_(ItemStack stack, Level level, Player player) {
        CompoundTag tag = stack.m_41784_();
        // Each key is written only if it is absent, so values already on the stack are kept.
        if (!tag.m_128441_("Stage")) tag.m_128405_("Stage", 4);
        if (!tag.m_128441_("DragonAge")) tag.m_128405_("DragonAge", 75);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Runs only when the stack has no tag at all. A tag that exists but lacks one key is left
        // as it is, which is why the use path below still checks each key.
        if (stack.m_41783_() == null) {
            stack.m_41751_(new net.minecraft.nbt.CompoundTag());
            stack.m_41783_().m_128405_("Stage", 4);
            stack.m_41783_().m_128405_("DragonAge", 75);
        }
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        if (player == null) return InteractionResult.PASS;
        ItemStack stack = context.m_43722_();
        Level level = context.m_43725_();
        Direction face = context.m_43719_();
        if (face == null) return InteractionResult.PASS;
        BlockPos pos = context.m_8083_().m_121945_(face);

        CompoundTag tag = stack.m_41783_();
        EntityReaperDragonSkull entity = WaterDragonEntities.REAPER_DRAGON_SKULL.get().m_20615_(level);
        if (entity != null) {
            // Each value is read only if its key is present, so a partial tag mixes stored and
            // default values, e.g. Stage 2 with no DragonAge gives 2 and 75.
            entity.setStage(tag != null && tag.m_128441_("Stage") ? tag.m_128451_("Stage") : 4);
            entity.setDragonAge(tag != null && tag.m_128441_("DragonAge") ? tag.m_128451_("DragonAge") : 75);
            entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(),
                pos.m_123343_() + 0.5);
            float yaw = player.m_146908_();
            // Placed on top, the skull keeps the player's exact yaw. On any other face it takes
            // the value from the player's direction instead, so a skull placed on a wall snaps to
            // that direction.
            if (face != Direction.UP) yaw = player.m_6350_().m_122435_();
            entity.setYaw(yaw);
            if (stack.m_41788_()) entity.m_6593_(stack.m_41786_());
            level.m_7967_(entity);
            // The stack shrinks only where f_46443_ is false, and only after an entity was
            // created.
            if (!level.f_46443_) stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
