/*
 * Reaper dragonsteel armour. The reaper family has no dragonsteel material of its own, so it shares the DRAGONSTEEL one; its texture is picked by slot.
 */
package com.calbero.item;

import com.calbero.registry.WaterDragonArmorMaterial;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ReaperDragonsteelArmor extends ArmorItem {

    public ReaperDragonsteelArmor(ArmorItem.Type type) {
        super(WaterDragonArmorMaterial.DRAGONSTEEL, type, new Item.Properties().m_41487_(1));
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, @Nullable String type) {
        String layer = slot == EquipmentSlot.LEGS ? "2" : "1";
        return "calbero:textures/models/armor/reaper_dragonsteel_layer_" + layer + ".png";
    }
}
