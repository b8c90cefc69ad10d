/*
 * Poses the Reaper egg model each frame: it resets to the default pose, fixes two part positions,
 * and adds a wobble driven by ageInTicks while the egg reports being in soul fire. m_6973_ sends
 * generic entity calls on to setupAnim with a LivingEntity cast.
 */
package com.calbero.client;

import com.github.alexthe666.iceandfire.client.model.ModelDragonEgg;
import com.calbero.entity.EntityReaperDragonEgg;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** Reaper dragon egg model; the egg wobbles while it sits in soul fire. */
public class ReaperDragonEggModel extends ModelDragonEgg<LivingEntity> {
    public void setupAnim(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        // Resetting first stops angles from earlier frames building up, and leaves the egg still
        // when it is out of soul fire.
        resetToDefaultPose();
        Egg1.setPos(0.0F, 19.6F, 0.0F);
        Egg4.setPos(0.0F, -0.9F, 0.0F);

        if (entity instanceof EntityReaperDragonEgg egg && egg.isInSoulFire()) {
            // Two oscillations on the egg give the wobble.
            walk(Egg1, 0.3F, 0.3F, true, 1.0F, 0.0F, ageInTicks, 1.0F);
            flap(Egg1, 0.3F, 0.3F, false, 0.0F, 0.0F, ageInTicks, 1.0F);
        }
    }

    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        setupAnim((LivingEntity) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
