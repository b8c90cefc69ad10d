/*
 * Pelagium armour; its texture is picked by slot. The full set's speed bonus lives in the set events.
 */
package com.calbero.item;

import com.calbero.registry.PelagiumArmorMaterial;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class PelagiumArmor extends ArmorItem {

    public PelagiumArmor(ArmorItem.Type type) {
        super(PelagiumArmorMaterial.PELAGIUM, type, new Item.Properties().m_41487_(1));
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, @Nullable String type) {
        String layer = slot == EquipmentSlot.LEGS ? "2" : "1";
        return "calbero:textures/models/armor/pelagium_layer_" + layer + ".png";
    }
}
