/*
 * Poses the water dragon egg model every frame. The parts are reset and placed at fixed heights,
 * and the egg wobbles only when the entity is a water dragon egg that reports being on sand.
 */
package com.calbero.client;

import com.github.alexthe666.iceandfire.client.model.ModelDragonEgg;
import com.calbero.entity.EntityWaterDragonEgg;

import net.minecraft.world.entity.LivingEntity;

public class WaterDragonEggModel extends ModelDragonEgg<LivingEntity> {

    @Override
    public void m_6973_(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Resetting first clears last frame's transforms, so the fixed positions and the wobble do
        // not build up.
        resetToDefaultPose();
        Egg1.setPos(0.0F, 19.6F, 0.0F);
        Egg4.setPos(0.0F, -0.9F, 0.0F);

        // Both swings are driven by ageInTicks rather than limb movement, so the egg wobbles while
        // standing still.
        if (entity instanceof EntityWaterDragonEgg egg && egg.isOnSand()) {
            walk(Egg1, 0.3F, 0.3F, true, 1.0F, 0.0F, ageInTicks, 1.0F);
            flap(Egg1, 0.3F, 0.3F, false, 0.0F, 0.0F, ageInTicks, 1.0F);
        }
    }
}
