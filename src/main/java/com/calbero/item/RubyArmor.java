/*
 * Defines a ruby armor piece on the RUBY material whose texture depends only on the equipment
 * slot. Its tooltip is the base tooltip followed by one gray translatable description line.
 */
package com.calbero.item;

import com.calbero.registry.RubyArmorMaterial;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class RubyArmor extends ArmorItem {

    public RubyArmor(ArmorItem.Type type) {
        super(RubyArmorMaterial.RUBY, type, new Item.Properties()
                .m_41487_(1));
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, @Nullable String type) {
        // Only LEGS uses a separate texture, ruby_legs.png, so the helmet, chestplate and boots
        // all share ruby.png.
        String suffix = slot == EquipmentSlot.LEGS ? "_legs" : "";
        return "calbero:textures/models/armor/ruby" + suffix + ".png";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Because super runs first, this line comes after the base lines; its key is the
        // description id with .desc appended.
        tooltip.add(Component.m_237115_(this.m_5524_() + ".desc").m_130940_(ChatFormatting.GRAY));
    }
}
