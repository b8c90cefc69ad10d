/*
 * Draws an eye texture over a water dragon model, chosen from four colour variants by the dragon's
 * variant number. It skips dragons that are not EntityWaterDragon, primal dragons, and dragons for
 * which shouldRenderEyes is false. The texture location is built fresh on every call rather than
 * cached.
 */
package com.calbero.client;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.calbero.entity.EntityWaterDragon;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class LayerWaterDragonEyes extends RenderLayer<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> {
    /**
     * Index order matters: variant 0 is indigo, 1 is sand, 2 is aquamarine and 3 is coral.
     */
    private static final String[] VARIANT_NAMES = {"indigo", "sand", "aquamarine", "coral"};

    public LayerWaterDragonEyes(RenderLayerParent<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> renderLayerParent) {
        super(renderLayerParent);
    }

    @Override
    public void m_6494_(@NotNull PoseStack matrixStackIn, @NotNull MultiBufferSource bufferIn, int packedLightIn, EntityDragonBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!(entity instanceof EntityWaterDragon waterDragon)) {
            return;
        }
        if(entity.shouldRenderEyes() && !waterDragon.isPrimal()) {
            // floorMod keeps any variant in range, including negative ones: 5 maps to sand and -1
            // to coral.
            int variant = Math.floorMod(waterDragon.getVariant(), VARIANT_NAMES.length);
            String variantName = VARIANT_NAMES[variant];
            ResourceLocation eyeTexture = new ResourceLocation("calbero", "textures/entity/water_dragon/" + variantName + "_eyes_fixed.png");
            RenderType eyes = RenderType.m_110473_(eyeTexture);
            VertexConsumer vertexConsumer = bufferIn.m_6299_(eyes);
            this.m_117386_().m_7695_(matrixStackIn, vertexConsumer, packedLightIn, OverlayTexture.f_118083_, 1, 1, 1, 1);
        }
    }
}
