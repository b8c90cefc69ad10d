// Stand-in for Minecraft's LivingEntityRenderer: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    public List<RenderLayer<T, M>> layers() {
        return f_115291_;
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    // Poses the model, draws it with the entity's texture and runs every layer; the vertices go nowhere.
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer,
            int packedLight) {
        poseStack.m_85836_();
        m_7546_(entity, poseStack, partialTicks);
        float age = entity.f_19797_ + partialTicks;
        // limbSwing, limbSwingAmount and netHeadYaw go in as zero; Minecraft derives them from the
        // entity's walk animation and body rotation.
        f_115290_.m_6973_(entity, 0.0F, 0.0F, age, 0.0F, entity.m_146909_());
        // Always the entity_cutout_no_cull type with no overlay; Minecraft chooses by visibility
        // and glowing, and tints hurt or dying entities.
        f_115290_.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110458_(m_5478_(entity))), packedLight,
                OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(poseStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTicks, age, 0.0F,
                    entity.m_146909_());
        }
        poseStack.m_85849_();
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    // Shakes when fully frozen (140 frozen ticks).
    protected boolean m_5936_(T entity) {
        return entity.m_146888_() >= 140;
    }
}
