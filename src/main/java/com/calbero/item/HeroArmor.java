/*
 * Armor item on the HERO material, built with m_41487_(1). It picks a texture by slot, returns a
 * constant false from m_41465_, and appends three gray translated tooltip lines.
 */
package com.calbero.item;

import com.calbero.registry.HeroArmorMaterial;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class HeroArmor extends ArmorItem {
    public HeroArmor(Type type) {
        super(HeroArmorMaterial.HERO, type, new Properties().m_41487_(1));
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, @Nullable String type) {
        // LEGS maps to hero_layer_2.png and every other slot to hero_layer_1.png; the stack and
        // entity are not consulted.
        String layer = (slot == EquipmentSlot.LEGS) ? "2" : "1";
        return "calbero:textures/models/armor/hero_layer_" + layer + ".png";
    }

    @Override
    public boolean m_41465_() {
        return false;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, worldIn, tooltip, flag);
        // Appended rather than inserted, so the three lines follow the superclass output in .desc,
        // .desc2, .desc3 order.
        tooltip.add(Component.m_237115_(m_5524_() + ".desc").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_(m_5524_() + ".desc2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_(m_5524_() + ".desc3").m_130940_(ChatFormatting.GRAY));
    }
}
