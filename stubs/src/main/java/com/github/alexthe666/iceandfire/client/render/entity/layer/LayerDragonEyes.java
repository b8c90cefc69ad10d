// Stand-in for Ice and Fire's LayerDragonEyes: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.render.entity.layer;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.iceandfire.client.render.entity.RenderDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

// Glowing eyes drawn over the dragon's own texture: <texture>_eyes.png.
public class LayerDragonEyes extends RenderLayer<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> {
    private final RenderDragonBase renderer;

    @SuppressWarnings("unchecked")
    public LayerDragonEyes(RenderDragonBase renderer) {
        super(renderer);
        this.renderer = renderer;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, EntityDragonBase dragon,
            float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
            float headPitch) {
        if (!dragon.shouldRenderEyes()) {
            return;
        }
        String base = renderer.getTextureLocation(dragon).toString();
        ResourceLocation eyes = new ResourceLocation(base.substring(0, base.length() - 4) + "_eyes.png");
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(eyes));
        m_117386_().m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
