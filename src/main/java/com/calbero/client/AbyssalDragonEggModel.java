/*
 * Poses the dragon egg model each frame and rocks the shell only while the egg entity reports it
 * is in void fire.
 */
package com.calbero.client;

import com.github.alexthe666.iceandfire.client.model.ModelDragonEgg;
import com.calbero.entity.EntityAbyssalDragonEgg;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * 深渊魔龙蛋模型 — 继承 IaF ModelDragonEgg，复用其蛋壳部件与晃动动画。
 */
public class AbyssalDragonEggModel extends ModelDragonEgg<LivingEntity> {

    public void setupAnim(LivingEntity entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // Resetting first keeps angles added by the previous frame's walk and flap from piling up
        // across frames.
        resetToDefaultPose();
        // 蛋壳居中在 y=19.6/16 ≈ 1.225 单位高
        Egg1.setPos(0F, 19.6F, 0F);
        Egg4.setPos(0F, -0.9F, 0F);
        // 只有处于虚空火中时才执行孵化晃动动画
        if (entity instanceof EntityAbyssalDragonEgg egg && egg.isInVoidFire()) {
            this.walk(this.Egg1, 0.3f, 0.3f, true, 1f, 0.0f, ageInTicks, 1f);
            this.flap(this.Egg1, 0.3f, 0.3f, false, 0.0f, 0.0f, ageInTicks, 1f);
        }
    }

    /**
     * Forwards to setupAnim with a cast, so a non-LivingEntity argument throws ClassCastException.
     */
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        setupAnim((LivingEntity) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
