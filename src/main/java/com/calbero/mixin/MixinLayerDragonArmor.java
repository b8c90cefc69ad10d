/*
 * Hooks the start of LayerDragonArmor's render and cancels the whole call when any of the dragon's
 * four armor slots holds a WaterDragonDragonArmor item. For every other dragon the hook returns
 * without effect and the layer draws as usual.
 */
package com.calbero.mixin;

import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerDragonArmor;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.mojang.blaze3d.vertex.PoseStack;
import com.calbero.item.WaterDragonDragonArmor;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips IaF's dragon armor layer when the dragon wears any of our
 * water dragon armor pieces, so the two armor renders don't overlap.
 */
@Mixin(value = LayerDragonArmor.class, remap = false)
public class MixinLayerDragonArmor {

    /**
     * Scanned in this order, but the first match ends the scan, so the order changes only how soon
     * it stops, not the outcome.
     */
    private static final EquipmentSlot[] WATER_DRAGON_ARMOR_SLOTS = {
        EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    /**
     * Injected at HEAD with cancellable set, so cancelling stops the layer before it draws
     * anything.
     */
    @Inject(
        method = "render",
        at = @At("HEAD"),
        cancellable = true
    )
    private void calbero$skipWaterArmor(
            PoseStack matrixStackIn,
            MultiBufferSource bufferIn,
            int packedLightIn,
            EntityDragonBase dragon,
            float limbSwing,
            float limbSwingAmount,
            float partialTicks,
            float ageInTicks,
            float netHeadYaw,
            float headPitch,
            CallbackInfo ci) {
        for (EquipmentSlot slot : WATER_DRAGON_ARMOR_SLOTS) {
            ItemStack stack = dragon.m_6844_(slot);
            // A slot matches only when m_41619_ is false and m_41720_ is a WaterDragonDragonArmor;
            // one matching slot, such as FEET alone, is enough.
            if (!stack.m_41619_() && stack.m_41720_() instanceof WaterDragonDragonArmor) {
                // Returns right after cancelling so the remaining slots are not checked.
                ci.cancel();
                return;
            }
        }
    }
}
