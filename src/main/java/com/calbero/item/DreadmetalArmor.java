/*
 * Armor item on the DREADMETAL material, built with m_41487_(1), that picks one of two fixed
 * texture files by slot.
 */
package com.calbero.item;

import com.calbero.registry.DreadmetalArmorMaterial;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class DreadmetalArmor extends ArmorItem {

    public DreadmetalArmor(Type type) {
        super(DreadmetalArmorMaterial.DREADMETAL, type, new Properties().m_41487_(1));
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, @Nullable String type) {
        // LEGS uses dreadmetal_layer_2.png, and HEAD, CHEST and FEET all use
        // dreadmetal_layer_1.png; the stack, entity and type arguments are ignored.
        String layer = (slot == EquipmentSlot.LEGS) ? "2" : "1";
        return "calbero:textures/models/armor/dreadmetal_layer_" + layer + ".png";
    }
}
