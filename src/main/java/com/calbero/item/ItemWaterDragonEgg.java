/*
 * Defines an egg item tied to one int variant. Used on a block, it places either a reaper dragon
 * egg entity or a water dragon egg entity, depending on which registered item this instance is.
 * isReaperEgg and isWaterEgg compare the instance against registry objects, and both the tooltip
 * and the placement path branch on them. Placement builds the entity, positions it, copies the
 * variant, the player's id and any custom stack name, then spawns it and consumes one item.
 */
package com.calbero.item;

import com.calbero.entity.EntityReaperDragonEgg;
import com.calbero.entity.EntityWaterDragonEgg;
import com.calbero.registry.ReaperDragonItems;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;

import org.jetbrains.annotations.Nullable;

public class ItemWaterDragonEgg extends Item {

    /**
     * Fixed at construction and copied onto the spawned entity. Values 1 to 3 pick named variants,
     * and any other value, including 0 or negatives, falls to the default name and color.
     */
    private final int variant;

    public ItemWaterDragonEgg(int variant) {
        super(new Item.Properties().m_41487_(1));
        this.variant = variant;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        // Only the water check is made, so any instance that is not one of the four water eggs
        // gets the reaper names and colors, even one in neither list.
        if (isWaterEgg()) {
            ChatFormatting color = switch (variant) {
                case 1 -> ChatFormatting.YELLOW;
                case 2 -> ChatFormatting.AQUA;
                case 3 -> ChatFormatting.RED;
                default -> ChatFormatting.BLUE;
            };
            String name = switch (variant) {
                case 1 -> "Sand";
                case 2 -> "Aquamarine";
                case 3 -> "Coral";
                default -> "Indigo";
            };
            tooltip.add(Component.m_237113_(name).m_130940_(color));
            return;
        }
        ChatFormatting color = switch (variant) {
            case 1 -> ChatFormatting.DARK_RED;
            case 2 -> ChatFormatting.GRAY;
            case 3 -> ChatFormatting.DARK_GREEN;
            default -> ChatFormatting.DARK_GRAY;
        };
        String name = switch (variant) {
            case 1 -> "Blood";
            case 2 -> "Soul";
            case 3 -> "Viridian";
            default -> "Ash";
        };
        tooltip.add(Component.m_237113_(name).m_130940_(color));
    }

    /**
     * Identity comparison against registered instances, so the answer depends on which registry
     * entry this object is, never on variant.
     */
    private boolean isReaperEgg() {
        return this == ReaperDragonItems.REAPER_EGG_ASH.get()
            || this == ReaperDragonItems.REAPER_EGG_BLOOD.get()
            || this == ReaperDragonItems.REAPER_EGG_SOUL.get()
            || this == ReaperDragonItems.REAPER_EGG_VIRIDIAN.get();
    }

    private boolean isWaterEgg() {
        return this == WaterDragonItems.WATER_DRAGON_EGG_INDIGO.get()
            || this == WaterDragonItems.WATER_DRAGON_EGG_SAND.get()
            || this == WaterDragonItems.WATER_DRAGON_EGG_AQUAMARINE.get()
            || this == WaterDragonItems.WATER_DRAGON_EGG_CORAL.get();
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        boolean reaper = isReaperEgg();
        boolean water = isWaterEgg();
        // An instance in neither list returns PASS before reading the level or the player.
        if (!reaper && !water) return InteractionResult.PASS;

        Level level = context.m_43725_();
        Player player = context.m_43723_();
        // The egg's owner comes from the player, so a use with no player returns PASS and places
        // nothing.
        if (player == null) return InteractionResult.PASS;

        // Example: clicking the top face of a block at (10, 64, -3) gives spawnPos (10, 65, -3),
        // and the egg is then placed at x 10.5, y 65, z -2.5.
        BlockPos hit = context.m_8083_();
        // Place inside a clicked fire block, otherwise on the clicked face
        BlockPos spawnPos = level.m_8055_(hit).m_60734_() instanceof BaseFireBlock
            ? hit : hit.m_121945_(context.m_43719_());
        ItemStack stack = context.m_43722_();

        // Creating, spawning and consuming happen only when level.f_46443_ is false; otherwise
        // only the result built from that flag is returned.
        if (!level.f_46443_) {
            Mob egg = reaper ? createReaperEgg(level) : createWaterEgg(level);
            // If the entity type yields null, nothing is spawned and the stack is not shrunk.
            if (egg != null) {
                egg.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);
                // The casts always match the factory used above, because both choices come from
                // the same reaper flag.
                if (reaper) {
                    ((EntityReaperDragonEgg) egg).setEggVariant(variant);
                    ((EntityReaperDragonEgg) egg).setOwnerId(player.m_20148_());
                } else {
                    ((EntityWaterDragonEgg) egg).setEggVariant(variant);
                    ((EntityWaterDragonEgg) egg).setOwnerId(player.m_20148_());
                }
                // The stack's custom name is copied only when m_41788_ is true, and before the
                // entity is added to the level.
                if (stack.m_41788_()) egg.m_6593_(stack.m_41786_());
                level.m_7967_(egg);
                // One item is removed only on the path where an egg entity was built and passed to
                // m_7967_.
                stack.m_41774_(1);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * Returns whatever the REAPER_DRAGON_EGG type creates; the caller treats a null result as a
     * failed placement.
     */
    @Nullable
    private static EntityReaperDragonEgg createReaperEgg(Level level) {
        return WaterDragonEntities.REAPER_DRAGON_EGG.get().m_20615_(level);
    }

    /**
     * Same as createReaperEgg but for WATER_DRAGON_EGG; a null result also leaves the stack
     * untouched.
     */
    @Nullable
    private static EntityWaterDragonEgg createWaterEgg(Level level) {
        return WaterDragonEntities.WATER_DRAGON_EGG.get().m_20615_(level);
    }
}
