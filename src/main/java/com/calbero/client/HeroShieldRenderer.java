/*
 * Draws the hero shield item with the vanilla ShieldModel geometry and this mod's hero base
 * texture. Each render flips the pose, fetches an item buffer bound to that texture and draws the
 * model untinted.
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

public class HeroShieldRenderer extends BlockEntityWithoutLevelRenderer {
    public static final ResourceLocation TEXTURE =new ResourceLocation("calbero", "textures/entity/hero_shield_base.png");
    private final ShieldModel model;

    public HeroShieldRenderer(BlockEntityRenderDispatcher pBlockEntityRenderDispatcher, EntityModelSet pEntityModelSet) {
        super(pBlockEntityRenderDispatcher, pEntityModelSet);
        // The shield model is built once here from the f_171179_ layer and reused for every stack
        // rendered.
        this.model = new ShieldModel(pEntityModelSet.m_171103_(ModelLayers.f_171179_));
    }

    public void m_108829_(ItemStack pStack, ItemDisplayContext pDisplayContext, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, int pPackedOverlay) {
        // The matching pop at the end undoes the flip, so later draws by the caller keep their own
        // transform.
        pPoseStack.m_85836_();
        // Scaling by -1 on Y and Z mirrors the geometry along those two axes and keeps X as baked.
        pPoseStack.m_85841_(1.0F, -1.0F, -1.0F);
        // The buffer is fetched with a render type for TEXTURE, the true flag and the stack's
        // m_41790_ result, so per-stack state can change which buffer is returned.
        VertexConsumer vertexconsumer = ItemRenderer.m_115222_(pBuffer, RenderType.m_110446_(TEXTURE), true, pStack.m_41790_());
        // An all-ones colour and alpha draws the texture without any tint.
        this.model.m_7695_(pPoseStack, vertexconsumer, pPackedLight, pPackedOverlay, 1f, 1f, 1f, 1.0F);
        pPoseStack.m_85849_();
    }
}
