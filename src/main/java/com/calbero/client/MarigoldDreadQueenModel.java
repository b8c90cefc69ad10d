/*
 * Extends the base Dread Queen model to remove the cloak, switch to a blocking arm pose while the
 * shield is raised, and play a morph animation. setupAnim lets the base class pose the model
 * first, then overrides the arm poses, then adds the morph keyframes through the inherited
 * animator, but only when the entity's current animation is MarigoldAnimations.MORPH. m_6973_
 * sends the generic Entity call on to the typed setupAnim.
 */
package com.calbero.client;

import com.github.alexthe666.citadel.client.model.AdvancedModelBox;
import com.github.alexthe666.iceandfire.client.model.ModelDreadQueen;
import com.github.alexthe666.iceandfire.entity.EntityDreadQueen;
import com.calbero.animation.MarigoldAnimations;
import com.calbero.entity.EntityMarigoldDreadQueen;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;

public class MarigoldDreadQueenModel extends ModelDreadQueen {
    public MarigoldDreadQueenModel(float scale) {
        super(scale);
        // Hide the cloak and detach it from the body.
        cloak.showModel = false;
        cloak.invisible = true;
        // Hiding alone leaves the cubes and child parts in place, so they are cleared and the
        // cloak is also unlinked from body, which leaves it with nothing to draw.
        cloak.cubeList.clear();
        cloak.childModels.clear();
        body.childModels.remove(cloak);
    }

    @Override
    public void setupAnim(EntityDreadQueen entity, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch) {
        // Called first so the shield pose and keyframes below replace the base pose instead of
        // being replaced by it.
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (entity instanceof EntityMarigoldDreadQueen marigold && marigold.isShieldRaised()) {
            // Use the vanilla blocking pose while the shield is raised.
            leftArmPose = HumanoidModel.ArmPose.BLOCK;
            // The right arm is forced to EMPTY so it does not keep whatever pose the base class
            // chose.
            rightArmPose = HumanoidModel.ArmPose.EMPTY;
        }
        // A non-Marigold Dread Queen keeps only the base pose; the animation is read only after the
        // instanceof test has passed.
        if (!(entity instanceof EntityMarigoldDreadQueen) || entity.getAnimation() != MarigoldAnimations.MORPH) {
            return;
        }
        // The keyframes below run only when animator.setAnimation reports true.
        if (!animator.setAnimation(MarigoldAnimations.MORPH)) {
            return;
        }

        // Keyframe durations are 0, 8, 10, 10, 8 and 4 ticks, 40 in all. The zero-length first
        // keyframe sets the starting pose at once, and each later block gives the targets the
        // animator moves toward over that many ticks.
        animator.startKeyframe(0);
        rotate(head, -8.0F, 0.0F, 0.0F);
        rotate(armLeft, -8.0F, 0.0F, -6.0F);
        rotate(armRight, -8.0F, 0.0F, 6.0F);
        animator.endKeyframe();

        animator.startKeyframe(8);
        animator.move(body, 0.0F, -4.0F, 0.0F);
        rotate(head, 12.0F, 0.0F, 0.0F);
        rotate(body, 6.0F, 0.0F, 0.0F);
        rotate(armLeft, -38.0F, 0.0F, -22.0F);
        rotate(armRight, -38.0F, 0.0F, 22.0F);
        rotate(legLeft, 10.0F, 0.0F, 0.0F);
        rotate(legRight, 10.0F, 0.0F, 0.0F);
        animator.endKeyframe();

        animator.startKeyframe(10);
        animator.move(body, 0.0F, 10.0F, 0.0F);
        rotate(head, -28.0F, 0.0F, 0.0F);
        rotate(body, -14.0F, 0.0F, 0.0F);
        rotate(armLeft, -142.0F, 0.0F, -34.0F);
        rotate(armRight, -118.0F, 0.0F, 40.0F);
        rotate(sleeveLeft, -16.0F, 0.0F, 0.0F);
        rotate(sleeveRight, -16.0F, 0.0F, 0.0F);
        animator.endKeyframe();

        // A twisting pose: head and body turn in opposite directions on y, and the arms and legs
        // separate.
        animator.startKeyframe(10);
        animator.move(body, 0.0F, 2.0F, 0.0F);
        rotate(head, -6.0F, -26.0F, 12.0F);
        rotate(body, 4.0F, 24.0F, -8.0F);
        rotate(armLeft, -96.0F, 0.0F, 52.0F);
        rotate(armRight, -154.0F, 0.0F, -22.0F);
        rotate(legLeft, -8.0F, 0.0F, -4.0F);
        rotate(legRight, 14.0F, 0.0F, 6.0F);
        animator.endKeyframe();

        // The deepest pose: the body is moved 14 units and both arms are raised to the same
        // extreme angle.
        animator.startKeyframe(8);
        animator.move(body, 0.0F, 14.0F, 0.0F);
        rotate(head, -36.0F, 0.0F, 0.0F);
        rotate(body, -20.0F, 0.0F, 0.0F);
        rotate(armLeft, -168.0F, 0.0F, -46.0F);
        rotate(armRight, -168.0F, 0.0F, 46.0F);
        rotate(sleeveLeft, -24.0F, 0.0F, 0.0F);
        rotate(sleeveRight, -24.0F, 0.0F, 0.0F);
        animator.endKeyframe();

        // A short four-tick snap that lifts the body and swings the head and arms forward.
        animator.startKeyframe(4);
        animator.move(body, 0.0F, -6.0F, 0.0F);
        rotate(head, 26.0F, 0.0F, 0.0F);
        rotate(body, 18.0F, 0.0F, 0.0F);
        rotate(armLeft, -58.0F, 0.0F, -14.0F);
        rotate(armRight, -58.0F, 0.0F, 14.0F);
        animator.endKeyframe();
    }

    /**
     * The null guard skips a part this model lacks instead of throwing. Otherwise it delegates to
     * the inherited four-angle rotate with this model's animator.
     */
    private void rotate(AdvancedModelBox box, float x, float y, float z) {
        if (box != null) {
            rotate(animator, box, x, y, z);
        }
    }

    /**
     * The cast throws ClassCastException for any entity that is not an EntityDreadQueen.
     */
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        setupAnim((EntityDreadQueen) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
