// Stand-in for Ice and Fire's DragonTabulaModelAnimator: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.animator;

import com.github.alexthe666.citadel.client.model.ITabulaModelAnimator;
import com.github.alexthe666.citadel.client.model.TabulaModel;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

// Poses a dragon model. Blending between the pose models is engine work not modelled here: the
// model is put back to its rest pose each frame. init runs once, before the first frame.
@SuppressWarnings("rawtypes")
public class DragonTabulaModelAnimator<T extends EntityDragonBase> implements ITabulaModelAnimator<T> {
    protected TabulaModel[] walkPoses = new TabulaModel[0];
    protected TabulaModel[] flyPoses = new TabulaModel[0];
    protected TabulaModel[] swimPoses = new TabulaModel[0];
    private boolean initialized;

    public DragonTabulaModelAnimator(TabulaModel baseModel) {
    }

    public void init(TabulaModel model) {
    }

    @Override
    public void setRotationAngles(TabulaModel model, T entity, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        if (!initialized) {
            initialized = true;
            init(model);
        }
        model.resetToDefaultPose();
    }
}
