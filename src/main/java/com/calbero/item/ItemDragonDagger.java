/*
 * A dragonsteel sword with its own main-hand attribute modifiers and two extra tooltip lines. In
 * the main hand it adds 4.0 and -2.0 to two base attributes under the parent's f_41374_ and
 * f_41375_ identifiers; every other slot keeps the parent's modifiers. m_41465_ always returns
 * false.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModSword;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.calbero.registry.WaterDragonSteelToolTier;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemDragonDagger extends ItemModSword {

    public ItemDragonDagger() {
        super(WaterDragonSteelToolTier.DRAGONSTEEL_TIER);
    }

    @Override
    public boolean m_41465_() {
        return false;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        // The check keeps the custom numbers from applying when the dagger sits in any slot but
        // the main hand.
        if (equipmentSlot != EquipmentSlot.MAINHAND) {
            return super.m_7167_(equipmentSlot);
        }
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Far below Aegis's 31.0 on the same attribute, with a smaller penalty on the second one
        // (-2.0 against -3.35).
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 4.0, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", -2.0, AttributeModifier.Operation.ADDITION));
        return builder.build();
    }

    @Override
    public void m_7373_(ItemStack itemStack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemStack, world, list, flag);
        // Both lines go after everything the parent added, under the keys m_5524_() plus ".desc"
        // and ".desc2".
        list.add(Component.m_237115_(this.m_5524_() + ".desc").m_130940_(ChatFormatting.RED));
        list.add(Component.m_237115_(this.m_5524_() + ".desc2").m_130940_(ChatFormatting.GOLD));
    }
}
