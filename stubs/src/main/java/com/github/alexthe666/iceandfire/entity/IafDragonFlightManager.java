// Stand-in for Ice and Fire's IafDragonFlightManager: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class IafDragonFlightManager {
    /** Turns current toward target by at most maxStep degrees. */
    public static float approachDegrees(float current, float target, float maxStep) {
        float diff = (target - current) % 360.0F;
        if (diff >= 180.0F) diff -= 360.0F;
        if (diff < -180.0F) diff += 360.0F;
        return current + Mth.m_14036_(diff, -maxStep, maxStep);
    }

    /** Steers a flying dragon toward its attack target: turns its yaw, then pushes it forward. */
    public static class FlightMoveHelper {
        private final EntityDragonBase dragon;

        public FlightMoveHelper(EntityDragonBase dragon) {
            this.dragon = dragon;
        }

        public void tick() {
            LivingEntity target = this.dragon.m_5448_();
            if (target == null) {
                return;
            }
            Vec3 to = target.m_20182_().m_82546_(this.dragon.m_20182_());
            float wanted = (float) Math.toDegrees(Mth.m_14136_(to.f_82481_, to.f_82479_)) - 90.0F;
            this.dragon.m_146922_(approachDegrees(this.dragon.m_146908_(), wanted, 10.0F));
            double speed = 0.1D * this.dragon.getFlightSpeedModifier();
            this.dragon.m_20256_(this.dragon.m_20184_().m_82549_(to.m_82541_().m_82490_(speed)));
        }
    }
}
