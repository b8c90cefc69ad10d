// Stand-in for Minecraft's ThrowableProjectile: only the members calbero calls or overrides.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
    }

    protected float m_7139_() {
        return 0.03F;
    }

    /** Flies along its motion; the first block or entity on the way is hit. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        Vec3 to = from.m_82549_(motion);
        HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        EntityHitResult entityHit = ProjectileUtil.m_37304_(m_9236_(), this, from, to,
                m_20191_().m_82369_(motion).m_82400_(1.0D), this::m_5603_);
        if (entityHit != null) hit = entityHit;
        if (hit.m_6662_() != HitResult.Type.MISS && !m_9236_().f_46443_) m_6532_(hit);
        if (m_213877_()) return;
        // Minecraft also turns the projectile to face its motion and checks blocks it passes
        // inside; this stub only moves it.
        m_6034_(from.f_82479_ + motion.f_82479_, from.f_82480_ + motion.f_82480_, from.f_82481_ + motion.f_82481_);
        float drag = m_20069_() ? 0.8F : 0.99F;
        m_20334_(motion.f_82479_ * drag, motion.f_82480_ * drag - (m_20068_() ? 0.0F : m_7139_()), motion.f_82481_ * drag);
    }
}
