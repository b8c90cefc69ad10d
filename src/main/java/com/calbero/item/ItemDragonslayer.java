/*
 * Defines a main-hand sword on the DRAGONSTEEL tier whose attribute map, for the main hand only,
 * holds additive values of 13 and -3 plus one extra block of entity reach. Its tooltip appends two
 * translated lines. Any other slot returns the parent's map untouched. The reach modifier uses a
 * class constant UUID so each rebuilt map carries the same modifier identity.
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

public class ItemDragonslayer extends ItemModSword {

    /**
     * A constant UUID, separate from the one in ItemDragonsReach, so this sword's reach modifier
     * keeps its own stable identity.
     */
    private static final UUID REACH_UUID =
        UUID.fromString("7c1e4a52-3b8d-4f6a-9c2e-1d5b8a3f6e22");

    public ItemDragonslayer() {
        super(WaterDragonSteelToolTier.DRAGONSTEEL_TIER);
    }

    @Override
    public boolean m_41465_() {
        return false;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Only the main hand gets the custom map; every other slot defers to the parent.
        if (slot != EquipmentSlot.MAINHAND) {
            return super.m_7167_(slot);
        }

        // Rebuilt on each call without merging the parent's main-hand map, so these three entries
        // are the complete main-hand set; the first two reuse the inherited f_41374_ and f_41375_
        // UUIDs.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder =
                ImmutableMultimap.builder();

        builder.put(Attributes.f_22281_, new AttributeModifier(
                f_41374_,
                "Weapon modifier",
                13.0D,
                AttributeModifier.Operation.ADDITION
        ));
        builder.put(Attributes.f_22283_, new AttributeModifier(
                f_41375_,
                "Tool modifier",
                -3.0D,
                AttributeModifier.Operation.ADDITION
        ));

        // +1 entity reach
        builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
                REACH_UUID,
                "Dragonslayer entity reach",
                1.0D,
                AttributeModifier.Operation.ADDITION
        ));

        return builder.build();
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        // Keys are the m_5524_ string plus .desc and .desc2, appended after whatever the parent
        // added; both must exist in the language file.
        tooltip.add(Component.m_237115_(m_5524_() + ".desc")
            .m_130940_(ChatFormatting.DARK_RED));
        tooltip.add(Component.m_237115_(m_5524_() + ".desc2")
            .m_130940_(ChatFormatting.GOLD));
    }
}
