/*
 * Defines an armor item on the REAPER_SCALE material whose model, texture and tooltip color depend
 * on the item itself. The client model comes from Ice and Fire's fire dragon scale armor model.
 * The texture and tooltip color are chosen from the item's registry id, which is looked up in
 * ForgeRegistries.ITEMS on every call. While that lookup yields no id, the texture falls back to a
 * fixed ash file and no extra tooltip lines are added.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.client.model.armor.ModelFireDragonScaleArmor;
import com.calbero.registry.ReaperArmorMaterial;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class ReaperScaleArmor extends ArmorItem {

    public ReaperScaleArmor(ArmorItem.Type type) {
        super(ReaperArmorMaterial.REAPER_SCALE, type, new Item.Properties()
                .m_41487_(1));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(
                    LivingEntity entity,
                    ItemStack stack,
                    EquipmentSlot slot,
                    HumanoidModel<?> base) {
                // The legs and head slots get the model built with true, and the chest and feet
                // slots get it with false; a new model object is created on each call.
                boolean isSmallArms = (slot == EquipmentSlot.LEGS) || (slot == EquipmentSlot.HEAD);
                return new ModelFireDragonScaleArmor(isSmallArms);
            }
        });
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, @Nullable String type) {
        // The lookup may give null for an item with no registry id, which is why the fixed
        // fallback texture at the end exists.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        if (id != null) {
            String path = id.m_135815_();
            // The variant is the text after the last underscore of the path, so a path ending in
            // _soul gives soul and reaper_scale_soul.png, or reaper_scale_soul_legs.png for LEGS;
            // with no underscore, lastIndexOf returns -1 and the whole path is used.
            String variant = path.substring(path.lastIndexOf('_') + 1);
            String suffix = slot == EquipmentSlot.LEGS ? "_legs" : "";
            return "calbero:textures/models/armor/reaper_scale_" + variant + suffix + ".png";
        }
        return "calbero:textures/models/armor/reaper_scale_ash.png";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        if (id != null) {
            ChatFormatting color = ChatFormatting.GRAY;
            // Checks run in order and the first substring match wins, so a path containing both
            // blood and soul turns RED; the ash branch and a path matching nothing both keep the
            // GRAY default.
            if (id.m_135815_().contains("ash"))
                color = ChatFormatting.GRAY;
            else if (id.m_135815_().contains("blood"))
                color = ChatFormatting.RED;
            else if (id.m_135815_().contains("soul"))
                color = ChatFormatting.LIGHT_PURPLE;
            else if (id.m_135815_().contains("viridian"))
                color = ChatFormatting.GREEN;

            // The first line is translated from the description id plus .desc, while the second is
            // fixed English text that is never translated; neither is added without a registry id.
            tooltip.add(Component.m_237115_(this.m_5524_() + ".desc").m_130940_(color));
            tooltip.add(Component.m_237113_("Increased protection from dragon breath attacks")
                    .m_130940_(ChatFormatting.GRAY));
        }
    }
}
