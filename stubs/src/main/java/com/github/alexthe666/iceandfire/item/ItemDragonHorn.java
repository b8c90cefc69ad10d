// Stand-in for Ice and Fire's ItemDragonHorn: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.item;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.List;

/**
 * Stores an owned dragon: the tag holds DragonHornEntityID (type id), EntityTag (its save data) and
 * EntityUUID. Using the horn on a block's top face releases the dragon there.
 */
public class ItemDragonHorn extends Item {
    public ItemDragonHorn() {
        super(new Item.Properties().m_41487_(1));
    }

    /** 1 fire, 2 ice, 3 lightning dragon; 0 when empty or holding anything else. */
    public static int getDragonType(ItemStack stack) {
        String id = stack.m_41783_() != null ? stack.m_41783_().m_128461_("DragonHornEntityID") : "";
        return switch (id) {
            case "iceandfire:fire_dragon" -> 1;
            case "iceandfire:ice_dragon" -> 2;
            case "iceandfire:lightning_dragon" -> 3;
            default -> 0;
        };
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        if (player.m_9236_().f_46443_ || !(target instanceof EntityDragonBase dragon) || !dragon.m_21830_(player)
                || held.m_41783_() != null && held.m_41783_().m_128441_("EntityTag")) {
            return InteractionResult.PASS;
        }
        CompoundTag entityTag = new CompoundTag();
        target.m_20240_(entityTag);
        CompoundTag tag = held.m_41784_();
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_());
        tag.m_128359_("DragonHornEntityID", String.valueOf(id));
        tag.m_128365_("EntityTag", entityTag);
        tag.m_128362_("EntityUUID", target.m_20148_());
        target.m_142687_(Entity.RemovalReason.DISCARDED);
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        CompoundTag tag = context.m_43722_().m_41783_();
        if (context.m_43719_() != Direction.UP || tag == null || !tag.m_128441_("EntityTag")) {
            return InteractionResult.PASS;
        }
        Level level = context.m_43725_();
        EntityType<?> type = EntityType.m_20632_(tag.m_128461_("DragonHornEntityID")).orElse(null);
        Entity entity = type == null ? null : type.m_20615_(level);
        if (entity == null) {
            return InteractionResult.FAIL;
        }
        entity.m_20258_(tag.m_128469_("EntityTag"));
        BlockPos pos = context.m_8083_();
        entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1, pos.m_123343_() + 0.5D, 180.0F + context.m_8125_().m_122435_(), 0.0F);
        if (!level.f_46443_ && level.m_7967_(entity)) {
            tag.m_128473_("DragonHornEntityID");
            tag.m_128473_("EntityTag");
            tag.m_128473_("EntityUUID");
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && !tag.m_128461_("DragonHornEntityID").isEmpty()) {
            String id = tag.m_128461_("DragonHornEntityID");
            tooltip.add(Component.m_237115_("entity." + id.replace(':', '.')).m_130940_(ChatFormatting.GRAY));
        }
    }
}
