/*
 * Places an EntityAbyssalDragonSkull entity next to the clicked face of a block, carrying over the
 * Stage and DragonAge ints stored in the stack's tag. The defaults 4 and 75 come from two places:
 * m_7836_ writes them into the tag when they are missing, and m_6225_ falls back to them when
 * m_41783_() returns no tag at all. The skull takes its yaw from the player, copies the stack's
 * custom name, and uses up one item.
 */
package com.calbero.item;

import com.calbero.entity.EntityAbyssalDragonSkull;
import com.calbero.registry.WaterDragonEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ItemAbyssalDragonSkull extends Item {

    public ItemAbyssalDragonSkull(Item.Properties properties) {
        super(properties.m_41487_(1));
    }

    // Crafted skulls default to stage 4 and dragon age 75 unless already set.
    @Override
    public void m_7836_(ItemStack stack, Level level, Player player) {
        CompoundTag tag = stack.m_41784_();
        // Keys that are already present are kept, so a skull that carries other values from
        // elsewhere never has them reset here.
        if (!tag.m_128441_("Stage")) {
            tag.m_128405_("Stage", 4);
        }
        if (!tag.m_128441_("DragonAge")) {
            tag.m_128405_("DragonAge", 75);
        }
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        if (player == null) {
            return InteractionResult.PASS;
        }
        ItemStack skullStack = context.m_43722_();
        Level level = context.m_43725_();
        Direction direction = context.m_43719_();
        // With no clicked face there is no placement position, so the use is passed without
        // spawning anything.
        if (direction == null) {
            return InteractionResult.PASS;
        }
        BlockPos placementPos = context.m_8083_().m_121945_(direction);
        // May be null or lack the keys. Both setters below then use the same 4 and 75 that m_7836_
        // would have written, so a skull that never went through m_7836_ still spawns at stage 4, age 75.
        CompoundTag nbt = skullStack.m_41783_();
        EntityAbyssalDragonSkull skull = WaterDragonEntities.ABYSSAL_DRAGON_SKULL.get().m_20615_(level);
        if (skull != null) {
            skull.setStage(nbt != null && nbt.m_128441_("Stage") ? nbt.m_128451_("Stage") : 4);
            skull.setDragonAge(nbt != null && nbt.m_128441_("DragonAge") ? nbt.m_128451_("DragonAge") : 75);
            skull.m_6034_(placementPos.m_123341_() + 0.5D, placementPos.m_123342_(), placementPos.m_123343_() + 0.5D);
            float yaw = player.m_146908_();
            // Only a skull placed on an UP face keeps the player's own yaw; on any other face the
            // yaw comes from m_6350_().m_122435_() instead.
            if (direction != Direction.UP) {
                yaw = player.m_6350_().m_122435_();
            }
            skull.setYaw(yaw);
            if (skullStack.m_41788_()) {
                skull.m_6593_(skullStack.m_41786_());
            }
            // The entity is added whatever the value of f_46443_; only the stack decrement is
            // limited to when the flag is false.
            level.m_7967_(skull);
            if (!level.f_46443_) {
                skullStack.m_41774_(1);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
