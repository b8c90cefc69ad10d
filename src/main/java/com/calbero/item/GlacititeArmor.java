/*
 * Glacitite armour, worn through GlacititeArmorModel: leggings use the inner mesh, every other
 * piece the outer one. Its texture is picked by slot; the set's frost effects live in the set events.
 */
package com.calbero.item;

import com.calbero.client.model.GlacititeArmorModel;
import com.calbero.registry.GlacititeArmorMaterial;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

public class GlacititeArmor extends ArmorItem {

    public GlacititeArmor(ArmorItem.Type type) {
        super(GlacititeArmorMaterial.GLACITITE, type, new Item.Properties().m_41487_(1));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot,
                    HumanoidModel<?> base) {
                return new GlacititeArmorModel(slot == EquipmentSlot.LEGS);
            }
        });
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, @Nullable String type) {
        String layer = slot == EquipmentSlot.LEGS ? "2" : "1";
        return "calbero:textures/models/armor/glacitite_layer_" + layer + ".png";
    }
}
