/*
 * Umbracite armour; its texture is picked by slot. The full set's Corrupted Heart immunity lives in the set events.
 */
package com.calbero.item;

import com.calbero.registry.UmbraciteArmorMaterial;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class UmbraciteArmor extends ArmorItem {

    public UmbraciteArmor(ArmorItem.Type type) {
        super(UmbraciteArmorMaterial.UMBRACITE, type, new Item.Properties().m_41487_(1));
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, @Nullable String type) {
        String layer = slot == EquipmentSlot.LEGS ? "2" : "1";
        return "calbero:textures/models/armor/umbracite_layer_" + layer + ".png";
    }
}
