/*
 * Armor item on the ABYSSAL_SCALE material whose model, texture path and tooltip each depend on
 * the item's own registry key or on the slot. initializeClient registers an extension that builds
 * a new ModelIceDragonScaleArmor on every request. getArmorTexture takes the variant from the last
 * underscore segment of the registry path. The tooltip picks a colour from substrings of that same
 * path. When ForgeRegistries.ITEMS has no key for the item, the texture falls back to the fixed
 * void file and the tooltip gets no extra lines.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.client.model.armor.ModelIceDragonScaleArmor;
import com.calbero.registry.AbyssalArmorMaterial;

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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class AbyssalScaleArmor extends ArmorItem {
    public AbyssalScaleArmor(Type type) {
        super(AbyssalArmorMaterial.ABYSSAL_SCALE, type, new Properties());
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(
                new IClientItemExtensions() {
                    @Override
                    public HumanoidModel<?> getHumanoidArmorModel(
                            LivingEntity living,
                            ItemStack stack,
                            EquipmentSlot slot,
                            HumanoidModel<?> original
                    ) {
                        // HEAD and LEGS build the model with true, and CHEST and FEET with false;
                        // the original model passed in is never used.
                        boolean isSmallArms =
                                slot == EquipmentSlot.LEGS
                                        || slot == EquipmentSlot.HEAD;

                        return new ModelIceDragonScaleArmor(isSmallArms);
                    }
                }
        );
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, @Nullable String type) {
        // Get which variant from the item name
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        if (id != null) {
            // Keeps everything after the last underscore, so a path "a_b_void" gives "void"; with
            // no underscore, lastIndexOf returns -1, the start index becomes 0, and the whole path
            // is used.
            String variant = id.m_135815_().substring(id.m_135815_().lastIndexOf('_') + 1);

            // Only the leg slot adds "_legs"; the other slots share one texture per variant, for
            // example abyssal_scale_void.png.
            String layer = (slot == EquipmentSlot.LEGS) ? "_legs" : "";

            return "calbero:textures/models/armor/abyssal_scale_" + variant + layer + ".png";
        }
        // Reached only when the registry returns null for this item.
        return "calbero:textures/models/armor/abyssal_scale_void.png";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        if (id != null) {
            ChatFormatting color = ChatFormatting.GRAY;

            // The checks run in order and the first match wins, so a path with both "pearl" and
            // "void" gets AQUA; chorus and floral share LIGHT_PURPLE, and any other path stays
            // GRAY.
            if (id.m_135815_().contains("pearl"))
                color = ChatFormatting.AQUA;
            else if (id.m_135815_().contains("void"))
                color = ChatFormatting.DARK_PURPLE;
            else if (id.m_135815_().contains("chorus"))
                color = ChatFormatting.LIGHT_PURPLE;
            else if (id.m_135815_().contains("floral"))
                color = ChatFormatting.LIGHT_PURPLE;

            // Added at the end of the list, after whatever the superclass added, so there is no
            // index that could throw on an empty list.
            tooltip.add(Component.m_237115_(
                    this.m_5524_() + ".desc"
            ).m_130940_(color));

            // A fixed English sentence rather than a key built from m_5524_(), so changing the
            // wording means editing this string; it is added only for registered items.
            tooltip.add(Component.m_237113_("Increased protection from dragon breath attacks").m_130940_(ChatFormatting.GRAY));
        }
    }
}
