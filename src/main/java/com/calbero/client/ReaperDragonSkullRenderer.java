/*
 * Draws a Reaper dragon skull entity as only the Head cube of the shared fire dragon base model,
 * textured by ReaperSkeletonTextures for its stage. The render method flips the pose, turns it by
 * the entity's yaw, scales it by a size taken from stage and dragon age, offsets it for wall or
 * floor placement, tilts the head on walls, then pops the pose. growth_stages holds each stage's
 * start and end size, which getRenderSize blends between.
 */
package com.calbero.client;

import com.github.alexthe666.citadel.client.model.TabulaModel;
import com.github.alexthe666.citadel.client.model.basic.BasicModelPart;
import com.github.alexthe666.iceandfire.client.IafClientSetup;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.calbero.entity.EntityReaperDragonSkull;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class ReaperDragonSkullRenderer extends EntityRenderer<EntityReaperDragonSkull> {
    /**
     * Each pair is {start size, end size}; each stage starts where the previous one ends, so size
     * has no jump at a stage change.
     */
    public final static float[] growth_stage_1 = new float[] { 1F, 3F };
    public final static float[] growth_stage_2 = new float[] { 3F, 7F };
    public final static float[] growth_stage_3 = new float[] { 7F, 12.5F };
    public final static float[] growth_stage_4 = new float[] { 12.5F, 20F };
    public final static float[] growth_stage_5 = new float[] { 20F, 30F };

    private final TabulaModel model;

    public float[][] growth_stages = new float[][] { growth_stage_1, growth_stage_2, growth_stage_3, growth_stage_4, growth_stage_5 };

    public ReaperDragonSkullRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = IafClientSetup.FIRE_DRAGON_BASE_MODEL;
    }

    @Override
    public void m_7392_(EntityReaperDragonSkull entity, float entityYaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        // The vertex consumer is made with RenderType.m_110458_ for the stage texture that m_5478_
        // returns.
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(this.m_5478_(entity)));
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-180F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-180F - entity.getYaw()));
        // Example from getRenderSize: stage 3, age 60 gives 10.58, drawn at 10.58 / 3 ≈ 3.53.
        float size = getRenderSize(entity) / 3F;
        poseStack.m_85841_(size, size, size);

        // The translation comes after scaling, so these offsets are in scaled model units.
        poseStack.m_85837_(0.0D, entity.isOnWall() ? -0.24D : -0.12D, entity.isOnWall() ? 0.4D : 0.5D);

        // The model instance is shared, so earlier poses are cleared before the head angles are
        // set.
        model.resetToDefaultPose();

        BasicModelPart head = model.getCube("Head");
        head.rotateAngleX = entity.isOnWall() ? (float) Math.toRadians(50) : 0;
        head.rotateAngleY = 0;
        head.rotateAngleZ = 0;

        head.render(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);

        poseStack.m_85849_();
    }

    @Override
    public @NotNull ResourceLocation m_5478_(EntityReaperDragonSkull entity) {
        return ReaperSkeletonTextures.get(entity.getStage());
    }

    public float getRenderSize(EntityReaperDragonSkull skull) {
        int stage = Math.max(1, Math.min(5, skull.getStage()));
        // growthPerAge is the size gained per age unit across a 25-unit stage. Stage 3:
        // (12.5 - 7) / 25 = 0.22; age 60 gives factor 10, so 7 + 2.2 = 9.2, times 1.15 = 10.58.
        float growthPerAge = (growth_stages[stage - 1][1] - growth_stages[stage - 1][0]) / 25F;

        float size;
        // Ages above 125 use the stage's end size, e.g. stage 5 gives 30 * 1.15 = 34.5.
        if (skull.getDragonAge() > 125) {
            size = growth_stages[stage - 1][0] + (growthPerAge * 25F);
        } else {
            size = growth_stages[stage - 1][0] + (growthPerAge * getAgeFactor(skull, stage));
        }

        return size * 1.15F;
    }

    private int getAgeFactor(EntityReaperDragonSkull skull, int stage) {
        // Age within the stage, with each stage spanning 25 units; stage 1 uses the raw age. The
        // result is not clamped, so an age that does not match the stage gives a size outside that
        // stage's pair.
        return stage > 1 ? skull.getDragonAge() - (25 * (stage - 1)) : skull.getDragonAge();
    }
}
