// Stand-in for Ice and Fire's LayerDragonArmor: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.render.entity.layer;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.item.ItemDragonArmor;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

// Draws each worn dragon armour piece with its slot's texture.
public class LayerDragonArmor extends RenderLayer<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> {
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final String[] SLOT_NAMES = {"head", "neck", "body", "tail"};

    public LayerDragonArmor(RenderLayerParent<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, EntityDragonBase dragon,
            float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
            float headPitch) {
        render(poseStack, buffer, packedLight, dragon, limbSwing, limbSwingAmount, partialTicks, ageInTicks,
                netHeadYaw, headPitch);
    }

    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, EntityDragonBase dragon,
            float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
            float headPitch) {
        for (int i = 0; i < SLOTS.length; i++) {
            ItemStack stack = dragon.m_6844_(SLOTS[i]);
            if (!stack.m_41619_() && stack.m_41720_() instanceof ItemDragonArmor armor) {
                ResourceLocation texture = new ResourceLocation("iceandfire", "textures/models/"
                        + dragon.dragonType.getName() + "dragon/armor_" + SLOT_NAMES[i] + "_" + (armor.type.ordinal() + 1) + ".png");
                VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(texture));
                m_117386_().m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }
}
