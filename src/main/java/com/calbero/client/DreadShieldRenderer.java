/*
 * Draws the dread shield item by reusing the vanilla ShieldModel geometry with this mod's own base
 * texture. Each call flips the pose, fetches an item buffer for that texture and renders the model
 * untinted.
 */
package com.calbero.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class DreadShieldRenderer extends BlockEntityWithoutLevelRenderer {
    public static final ResourceLocation TEXTURE =new ResourceLocation("calbero", "textures/entity/dread_shield_base.png");
    private final ShieldModel model;

    public DreadShieldRenderer(BlockEntityRenderDispatcher pBlockEntityRenderDispatcher, EntityModelSet pEntityModelSet) {
        super(pBlockEntityRenderDispatcher, pEntityModelSet);
        // The model is baked once from the f_171179_ layer at construction, and every render call
        // reuses it.
        this.model = new ShieldModel(pEntityModelSet.m_171103_(ModelLayers.f_171179_));
    }

    public void m_108829_(ItemStack pStack, ItemDisplayContext pDisplayContext, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, int pPackedOverlay) {
        // The push here and the pop at the end bracket the flip, so it does not carry over into
        // whatever the caller draws next.
        pPoseStack.m_85836_();
        // Negating Y and Z mirrors the model on both of those axes while leaving X alone.
        pPoseStack.m_85841_(1.0F, -1.0F, -1.0F);
        // The buffer comes from ItemRenderer.m_115222_ with a render type built from TEXTURE, the
        // true flag and the stack's m_41790_ value, so two stacks can get different buffers.
        VertexConsumer vertexconsumer = ItemRenderer.m_115222_(pBuffer, RenderType.m_110446_(TEXTURE), true, pStack.m_41790_());
        // A colour of 1,1,1 with alpha 1.0 leaves the texture colours unchanged.
        this.model.m_7695_(pPoseStack, vertexconsumer, pPackedLight, pPackedOverlay, 1f, 1f, 1f, 1.0F);
        pPoseStack.m_85849_();
    }
}
