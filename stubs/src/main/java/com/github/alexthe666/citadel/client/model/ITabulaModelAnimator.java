// Stand-in for Citadel's ITabulaModelAnimator: only the members calbero calls or overrides.
package com.github.alexthe666.citadel.client.model;

public interface ITabulaModelAnimator<T> {
    void setRotationAngles(TabulaModel model, T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scaleFactor);
}
