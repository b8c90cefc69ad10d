/*
 * Draws a dragon skull entity from the "Head" cube of the dragon model held in IafClientSetup,
 * with a skeleton texture chosen by the skull's stage. The render method rotates the pose by the
 * skull's yaw, scales it by getRenderSize, and offsets and tilts it depending on whether the skull
 * is on a wall. Size is interpolated within a per-stage range by dragon age, through getAgeFactor.
 */
package com.calbero.client;

import com.github.alexthe666.citadel.client.model.AdvancedModelBox;
import com.github.alexthe666.citadel.client.model.TabulaModel;
import com.github.alexthe666.citadel.client.model.basic.BasicModelPart;
import com.github.alexthe666.iceandfire.client.IafClientSetup;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.calbero.entity.EntityWaterDragonSkull;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class WaterDragonSkullRenderer extends EntityRenderer<EntityWaterDragonSkull> {
    private final TabulaModel model;
    /**
     * Each growth stage is a {min, max} size pair, and each stage's max is the next stage's min.
     */
    public static final float[] growth_stage_1 = new float[]{1.0F, 3.0F};
    public static final float[] growth_stage_2 = new float[]{3.0F, 7.0F};
    public static final float[] growth_stage_3 = new float[]{7.0F, 12.5F};
    public static final float[] growth_stage_4 = new float[]{12.5F, 20.0F};
    public static final float[] growth_stage_5 = new float[]{20.0F, 30.0F};
    public float[][] growth_stages;

    public WaterDragonSkullRenderer(EntityRendererProvider.Context mgr) {
        super(mgr);
        // Index stage-1 selects a pair, so stages 1 to 5 map to indices 0 to 4.
        growth_stages = new float[][]{growth_stage_1, growth_stage_2, growth_stage_3, growth_stage_4, growth_stage_5};
        model = IafClientSetup.ICE_DRAGON_BASE_MODEL;
    }

    @Override
    public void m_7392_(EntityWaterDragonSkull entity, float entityYaw, float partialTicks,
                        @NotNull PoseStack stack, @NotNull MultiBufferSource buffer, int packedLight) {
        VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110458_(m_5478_(entity)));
        stack.m_85836_();
        stack.m_252781_(Axis.f_252529_.m_252977_(-180.0F));
        stack.m_252781_(Axis.f_252436_.m_252977_(-180.0F - entity.getYaw()));

        // Dividing by 3 turns the size into a pose scale, e.g. size 3.8 gives about 1.27.
        float size = getRenderSize(entity) / 3.0F;

        stack.m_85841_(size, size, size);
        // The offset comes after scaling, so it moves in model units multiplied by size.
        stack.m_85837_(0, entity.isOnWall() ? -0.24D : -0.12D, entity.isOnWall() ? 0.4D : 0.5D);

        // The model object is the one held by IafClientSetup, so its pose is reset before the head
        // angles are set on each render.
        model.resetToDefaultPose();

        AdvancedModelBox head = model.getCube("Head");
        // A skull on a wall tilts its head 50 degrees about X; otherwise the head lies level.
        head.rotateAngleX = entity.isOnWall() ? (float) Math.toRadians(50) : 0.0F;
        head.rotateAngleY = 0;
        head.rotateAngleZ = 0;
        head.render(stack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        stack.m_85849_();
    }

    @Override
    public @NotNull ResourceLocation m_5478_(EntityWaterDragonSkull entity) {
        // Clamping keeps the texture name within the five stage images.
        int stage = Math.max(1, Math.min(5, entity.getStage()));
        return new ResourceLocation("calbero", "textures/entity/water_dragon/waterdragon_skeleton_" + stage + ".png");
    }

    public float getRenderSize(EntityWaterDragonSkull skull) {
        int stage = Math.max(1, Math.min(5, skull.getStage()));
        // Each stage range is split into 25 age steps; stage 2 gives (7-3)/25 = 0.16 per step.
        float growthPerAge = (growth_stages[stage - 1][1] - growth_stages[stage - 1][0]) / 25.0F;
        // Ages above 125 return the stage's upper bound, e.g. 30 for stage 5.
        if (skull.getDragonAge() > 125) {
            return growth_stages[stage - 1][0] + growthPerAge * 25.0F;
        }
        return growth_stages[stage - 1][0] + growthPerAge * getAgeFactor(skull, stage);
    }

    private int getAgeFactor(EntityWaterDragonSkull skull, int stage) {
        // Age counts from the stage start at 25*(stage-1), so stage 2 at age 30 gives 5 and size 3
        // + 0.16*5 = 3.8.
        return (stage > 1) ? (skull.getDragonAge() - 25 * (stage - 1)) : skull.getDragonAge();
    }
}
