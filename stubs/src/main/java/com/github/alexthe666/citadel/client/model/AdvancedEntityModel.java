// Stand-in for Citadel's AdvancedEntityModel: only the members calbero calls or overrides.
package com.github.alexthe666.citadel.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;

public abstract class AdvancedEntityModel<T> extends EntityModel<T> {
    public int texWidth = 64;
    public int texHeight = 32;
    final List<AdvancedModelBox> boxes = new ArrayList<>();

    public void resetToDefaultPose() {
        for (AdvancedModelBox box : boxes) {
            box.resetToDefaultPose();
        }
    }

    // Swings the box about X: cos(swing * speed + offset) * degree * amount, plus the weight.
    public void walk(AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight,
            float swing, float swingAmount) {
        float angle = (float) Math.cos(swing * speed + offset) * degree * swingAmount + weight * swingAmount;
        box.rotateAngleX += invert ? -angle : angle;
    }

    // The same swing about Z.
    public void flap(AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight,
            float swing, float swingAmount) {
        float angle = (float) Math.cos(swing * speed + offset) * degree * swingAmount + weight * swingAmount;
        box.rotateAngleZ += invert ? -angle : angle;
    }

    // Draws nothing.
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red,
            float green, float blue, float alpha) {
    }
}
