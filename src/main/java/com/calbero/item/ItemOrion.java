/*
 * Defines a non-damageable DRAGONSTEEL sword whose main-hand attribute map adds five modifiers,
 * including reach, a movement-speed multiplier and an armor penalty. Using it in the main hand
 * runs a lunge guarded by a 60-tick cooldown. The ClientEffects branch only shakes the screen. The
 * other branch calls OrionEvents.lunge, plays two sounds and records the cooldown that later uses
 * check. The tooltip inserts two lines near the top and appends six more.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModSword;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.calbero.ClientEffects;
import com.calbero.event.OrionEvents;
import com.calbero.registry.WaterDragonSteelToolTier;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.Nullable;

public class ItemOrion extends ItemModSword {

    /**
     * Each extra modifier has its own fixed UUID, so the three stay distinct from each other and
     * from the inherited base modifier ids across rebuilt maps.
     */
    private static final UUID ORION_REACH_UUID =
        UUID.fromString("7c1e4a52-3b8d-4f6a-9c2e-1d5b8a3f6e13");
    private static final UUID ORION_MOVE_SPEED_UUID =
        UUID.fromString("7c1e4a52-3b8d-4f6a-9c2e-1d5b8a3f6e14");
    private static final UUID ORION_ARMOR_UUID =
        UUID.fromString("7c1e4a52-3b8d-4f6a-9c2e-1d5b8a3f6e15");
    /**
     * Ticks handed to the cooldown tracker after a lunge; at 20 ticks per second this is 3
     * seconds.
     */
    private static final int LUNGE_COOLDOWN_TICKS = 60;

    public ItemOrion() {
        super(WaterDragonSteelToolTier.DRAGONSTEEL_TIER);
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Other slots get the parent's map, so none of the five modifiers apply unless the sword
        // is in the main hand.
        if (slot != EquipmentSlot.MAINHAND) {
            return super.m_7167_(slot);
        }

        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder =
                ImmutableMultimap.builder();

        builder.put(Attributes.f_22281_, new AttributeModifier(
                f_41374_,
                "Weapon modifier",
            37.0D,
                AttributeModifier.Operation.ADDITION
        ));
        builder.put(Attributes.f_22283_, new AttributeModifier(
                f_41375_,
                "Tool modifier",
                -3.0D,
                AttributeModifier.Operation.ADDITION
        ));
        builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
            ORION_REACH_UUID,
                "Orion entity reach",
            2.0D,
                AttributeModifier.Operation.ADDITION
        ));
        // MULTIPLY_TOTAL scales the final value by 1 + amount, so a speed of 0.10 becomes 0.115
        // while held.
        builder.put(Attributes.f_22279_, new AttributeModifier(
            ORION_MOVE_SPEED_UUID,
            "Orion movement speed",
            0.15D,
            AttributeModifier.Operation.MULTIPLY_TOTAL
        ));
        // Added straight onto the attribute, so a value of 10 drops to 4 while the sword is in the
        // main hand.
        builder.put(Attributes.f_22284_, new AttributeModifier(
            ORION_ARMOR_UUID,
            "Orion armor penalty",
            -6.0D,
            AttributeModifier.Operation.ADDITION
        ));

        return builder.build();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Off-hand use returns early with the stack and no effects, as does m_41519_ reporting
        // true on the tracker that later receives LUNGE_COOLDOWN_TICKS.
        if (hand != InteractionHand.MAIN_HAND || player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19098_(stack);
        }

        // A second early exit with the same result when player.m_21255_() is true, checked before
        // any effect or cooldown.
        if (player.m_21255_()) {
            return InteractionResultHolder.m_19098_(stack);
        }

        // Exactly one branch runs per call. The true branch only shakes the screen, and the false
        // branch applies the lunge, both sounds and the cooldown, so the cooldown is only ever set
        // there.
        if (level.f_46443_) {
            ClientEffects.shakeScreen(1.2f, 220);
        } else {
            OrionEvents.lunge(player);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12232_, SoundSource.PLAYERS, 0.9f, 0.6f);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11852_, SoundSource.PLAYERS, 0.35f, 1.4f);
            player.m_36335_().m_41524_(this, LUNGE_COOLDOWN_TICKS);
        }

        // Both branches reach this call and the final result; only the early exits above skip
        // them.
        player.m_21011_(hand, true);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        // Inserting at indexes 1 and 2 needs at least one entry already in the list, or List.add
        // throws. desc and desc2 land right after the first entry and ahead of any later ones,
        // while desc3 to desc8 are appended at the end.
        tooltip.add(1, Component.m_237115_(m_5524_() + ".desc")
            .m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(2, Component.m_237115_(m_5524_() + ".desc2")
            .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        tooltip.add(Component.m_237115_(m_5524_() + ".desc3")
            .m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_(m_5524_() + ".desc4")
            .m_130940_(ChatFormatting.DARK_RED));
        tooltip.add(Component.m_237115_(m_5524_() + ".desc5")
            .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_(m_5524_() + ".desc6")
            .m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237115_(m_5524_() + ".desc7")
            .m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237115_(m_5524_() + ".desc8")
            .m_130940_(ChatFormatting.GOLD));
    }
}
