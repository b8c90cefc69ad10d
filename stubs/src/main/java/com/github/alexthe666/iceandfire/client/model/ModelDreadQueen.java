// Stand-in for Ice and Fire's ModelDreadQueen: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model;

import com.github.alexthe666.citadel.animation.IAnimatedEntity;
import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;
import com.github.alexthe666.citadel.client.model.ModelAnimator;
import com.github.alexthe666.iceandfire.entity.EntityDreadQueen;

import net.minecraft.client.model.HumanoidModel;

// A biped: body with cloak; head, arms with sleeves, legs.
public class ModelDreadQueen extends AdvancedEntityModel<EntityDreadQueen> {
    public final AdvancedModelBox body;
    public final AdvancedModelBox cloak;
    public final AdvancedModelBox head;
    public final AdvancedModelBox armLeft;
    public final AdvancedModelBox armRight;
    public final AdvancedModelBox sleeveLeft;
    public final AdvancedModelBox sleeveRight;
    public final AdvancedModelBox legLeft;
    public final AdvancedModelBox legRight;
    public final ModelAnimator animator = new ModelAnimator();
    public HumanoidModel.ArmPose leftArmPose = HumanoidModel.ArmPose.EMPTY;
    public HumanoidModel.ArmPose rightArmPose = HumanoidModel.ArmPose.EMPTY;

    public ModelDreadQueen(float scale) {
        body = box("body", 0.0F, 0.0F, 0.0F);
        cloak = box("cloak", 0.0F, 0.0F, 0.0F);
        cloak.cubeList.add(new float[]{-4.5F, 0.0F, 2.3F, 9.0F, 21.0F, 1.0F});
        body.addChild(cloak);
        head = box("head", 0.0F, 0.0F, 0.0F);
        armLeft = box("armLeft", 5.0F, 2.0F, 0.0F);
        armRight = box("armRight", -5.0F, 2.0F, 0.0F);
        sleeveLeft = box("sleeveLeft", 0.0F, 0.0F, 0.0F);
        sleeveRight = box("sleeveRight", 0.0F, 0.0F, 0.0F);
        armLeft.addChild(sleeveLeft);
        armRight.addChild(sleeveRight);
        legLeft = box("legLeft", 1.9F, 12.0F, 0.0F);
        legRight = box("legRight", -1.9F, 12.0F, 0.0F);
    }

    private AdvancedModelBox box(String name, float x, float y, float z) {
        AdvancedModelBox box = new AdvancedModelBox(this, name);
        box.setPos(x, y, z);
        box.updateDefaultPose();
        return box;
    }

    @Override
    public void m_6973_(EntityDreadQueen entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    // Back to the rest pose, head turned to the look angles, arms and legs swung by the walk.
    public void setupAnim(EntityDreadQueen entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        resetToDefaultPose();
        animator.update((IAnimatedEntity) entity);
        leftArmPose = HumanoidModel.ArmPose.EMPTY;
        rightArmPose = HumanoidModel.ArmPose.EMPTY;
        head.rotateAngleY = (float) Math.toRadians(netHeadYaw);
        head.rotateAngleX = (float) Math.toRadians(headPitch);
        walk(armRight, 0.6662F, 1.0F, false, (float) Math.PI, 0.0F, limbSwing, limbSwingAmount);
        walk(armLeft, 0.6662F, 1.0F, false, 0.0F, 0.0F, limbSwing, limbSwingAmount);
        walk(legRight, 0.6662F, 1.4F, false, 0.0F, 0.0F, limbSwing, limbSwingAmount);
        walk(legLeft, 0.6662F, 1.4F, false, (float) Math.PI, 0.0F, limbSwing, limbSwingAmount);
    }

    // Keyframe rotation given in degrees.
    public void rotate(ModelAnimator animator, AdvancedModelBox box, float x, float y, float z) {
        animator.rotate(box, (float) Math.toRadians(x), (float) Math.toRadians(y), (float) Math.toRadians(z));
    }
}
