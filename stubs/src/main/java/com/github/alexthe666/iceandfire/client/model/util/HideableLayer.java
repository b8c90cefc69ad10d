// Stand-in for Ice and Fire's HideableLayer: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.util;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

// Wraps a layer and draws it.
public class HideableLayer<T extends LivingEntity, M extends EntityModel<T>, C extends RenderLayer<T, M>>
        extends RenderLayer<T, M> {
    public final C layer;

    public HideableLayer(C layer, RenderLayerParent<T, M> renderer) {
        super(renderer);
        this.layer = layer;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing,
            float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Always draws the wrapped layer here; Ice and Fire's HideableLayer skips it while hidden.
        layer.m_6494_(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTicks,
                ageInTicks, netHeadYaw, headPitch);
    }
}
