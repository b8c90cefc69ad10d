/*
 * Draws one of four reaper eye overlays on the dragon model, picked from the dragon's sex and
 * stage, and redraws the parent model with that texture at full colour. Entities that are not
 * EntityReaperDragon get no overlay. Neither do dragons for which m_5803_ is true or whose model
 * is dead.
 */
package com.calbero.client;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.calbero.entity.EntityReaperDragon;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class LayerReaperDragonEyes extends RenderLayer<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> {
    private static final ResourceLocation SOULFIRE_EYES = new ResourceLocation("calbero", "textures/entity/reaper_dragon/reaper_soulfire_overlay.png");
    private static final ResourceLocation SOUL_ELDER_EYES = new ResourceLocation("calbero", "textures/entity/reaper_dragon/reaper_soul_overlay_elder.png");
    private static final ResourceLocation SOULFIRE_FEMALE_EYES = new ResourceLocation("calbero", "textures/entity/reaper_dragon/reaper_soul_overlay_female.png");
    private static final ResourceLocation SOUL_ELDER_FEMALE_EYES = new ResourceLocation("calbero", "textures/entity/reaper_dragon/reaper_soul_overlay_female_elder.png");
    
    public LayerReaperDragonEyes(RenderLayerParent<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> renderLayerParent) {
        super(renderLayerParent);
    }

    @Override
    public void m_6494_(@NotNull PoseStack matrixStackIn, @NotNull MultiBufferSource bufferIn, int packedLightIn, EntityDragonBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // The layer is typed for any EntityDragonBase, so other dragon kinds that share the
        // renderer are filtered out here.
        if (!(entity instanceof EntityReaperDragon)) {
            return;
        }
        if(entity.m_5803_() || entity.isModelDead()) {
            return;
        }

        // Any dragon not reported as male takes the female textures.
        boolean female = !entity.isMale();
        ResourceLocation eyeTexture;
        // Stage 5 and above uses the elder textures. For example, a female at stage 5 gets
        // SOUL_ELDER_FEMALE_EYES and a male at stage 4 gets SOULFIRE_EYES.
        if(entity.getDragonStage() >= 5) {
            eyeTexture = female ? SOUL_ELDER_FEMALE_EYES : SOUL_ELDER_EYES;
        } else {
            eyeTexture = female ? SOULFIRE_FEMALE_EYES : SOULFIRE_EYES;
        }
        RenderType eyes = RenderType.m_110458_(eyeTexture);
        VertexConsumer vertexConsumer = bufferIn.m_6299_(eyes);
        this.m_117386_().m_7695_(matrixStackIn, vertexConsumer, packedLightIn, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }
}
