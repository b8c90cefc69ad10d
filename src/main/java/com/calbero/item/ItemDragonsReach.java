/*
 * Defines a main-hand sword on the DRAGONSTEEL tier. For the main hand, its attribute map replaces
 * the parent's with three additive modifiers, one of them extra entity reach. Its tooltip appends
 * three translated lines. Other slots fall through to the parent's map unchanged. The reach
 * modifier is keyed by a class constant UUID, so every call yields a modifier with the same
 * identity.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModSword;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.calbero.registry.WaterDragonSteelToolTier;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.Nullable;

public class ItemDragonsReach extends ItemModSword {

    /**
     * The UUID is fixed so the map built on each call carries the same reach modifier identity,
     * not a fresh one each time.
     */
    private static final UUID REACH_UUID =
        UUID.fromString("7c1e4a52-3b8d-4f6a-9c2e-1d5b8a3f6e21");

    public ItemDragonsReach() {
        super(WaterDragonSteelToolTier.DRAGONSTEEL_TIER);
    }

    @Override
    public boolean m_41465_() {
        return false;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Every slot except the main hand returns the parent's map, so the bonuses below only ever
        // apply in the main hand.
        if (slot != EquipmentSlot.MAINHAND) {
            return super.m_7167_(slot);
        }

        // A new immutable multimap is built on every call. The parent's main-hand map is never
        // consulted, so the two base modifiers here, keyed by the inherited f_41374_ and f_41375_,
        // stand in for its values rather than adding to them.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder =
                ImmutableMultimap.builder();

        builder.put(Attributes.f_22281_, new AttributeModifier(
                f_41374_,
                "Weapon modifier",
                8.0D,
                AttributeModifier.Operation.ADDITION
        ));
        builder.put(Attributes.f_22283_, new AttributeModifier(
                f_41375_,
                "Tool modifier",
                -2.9D,
                AttributeModifier.Operation.ADDITION
        ));

        // +3 Entity Reach
        builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
                REACH_UUID,
                "Dragon's Reach entity reach",
                3.0D,
                AttributeModifier.Operation.ADDITION
        ));

        return builder.build();
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        // Each translation key is the string from m_5524_ with a suffix appended, so the language
        // file must define the .desc, .desc2 and .desc3 keys for this item or raw keys will show.
        tooltip.add(Component.m_237115_(m_5524_() + ".desc")
            .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_(m_5524_() + ".desc2")
            .m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_(m_5524_() + ".desc3")
            .m_130940_(ChatFormatting.GOLD));
    }
}
