/*
 * A thrown projectile that carries a synced damage value and removes itself on impact or after 100
 * ticks. When it hits something, it strikes that entity for the stored amount with a Black Frost
 * source tied to its living shooter, and it freezes living targets. Each tick, after normal
 * projectile movement, it may bend its velocity toward an optional homing target. That target is
 * stored by UUID and resolved from the server level, and trail particles are spawned there too.
 * Damage and homing UUID are saved and restored, with the damage clamped on load.
 */
package com.calbero.entity;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Thrown Black Frost shard. Damages and applies Black Frost freezing on hit, and can softly home in on a target.
 */
public class EntityBlackFrostShard extends ThrowableProjectile {

    public static final float DEFAULT_DAMAGE = 12.0F;
    public static final float MAX_DAMAGE = 120.0F;

    /**
     * Synced damage value. The shooter constructor and m_8097_ both seed it with DEFAULT_DAMAGE,
     * and setDamage clamps anything set through it.
     */
    private static final EntityDataAccessor<Float> DATA_DAMAGE =
            SynchedEntityData.m_135353_(EntityBlackFrostShard.class, EntityDataSerializers.f_135029_);

    /** Optional soft homing target. */
    private UUID homingTargetId;

    public void setHomingTarget(LivingEntity target) {
        // Only the UUID is kept, so the target is looked up again every tick and homing survives
        // saving. A null target turns homing off.
        this.homingTargetId = target == null ? null : target.m_20148_();
    }

    public EntityBlackFrostShard(EntityType<? extends EntityBlackFrostShard> type, Level world) {
        super(type, world);
    }

    public EntityBlackFrostShard(EntityType<? extends EntityBlackFrostShard> type, Level world,
                                 LivingEntity shooter, double accelX, double accelY, double accelZ) {
        // Starts at the shooter's horizontal position, 0.1 below its m_20188_ height, and the
        // given values become the initial velocity unchanged.
        super(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), world);
        this.m_5602_(shooter);
        this.m_20334_(accelX, accelY, accelZ);
        this.f_19804_.m_135381_(DATA_DAMAGE, Float.valueOf(DEFAULT_DAMAGE));
    }

    public void setDamage(float damage) {
        // Clamps to 0..MAX_DAMAGE; for example, 150 becomes 120 and -5 becomes 0.
        this.f_19804_.m_135381_(DATA_DAMAGE, Float.valueOf(Math.min(Math.max(damage, 0.0F), MAX_DAMAGE)));
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_DAMAGE, Float.valueOf(DEFAULT_DAMAGE));
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult rayTrace) {
        super.m_5790_(rayTrace);
        Entity target = rayTrace.m_82443_();
        Entity owner = this.m_19749_();
        // Touching the owner does nothing. An owner that is missing or not a LivingEntity also
        // means no damage, freezing or particles, because the strike source needs a living
        // shooter.
        if (owner != null && target.m_7306_(owner)) {
            return;
        }
        if (owner instanceof LivingEntity shooter) {
            target.m_6469_(WaterDragonDamageSources.blackFrostStrike(shooter), this.f_19804_.m_135370_(DATA_DAMAGE).floatValue());
            if (target instanceof LivingEntity livingTarget) {
                EntityMarigoldBlackFrost.applyFreezing(livingTarget);
            }
            spawnImpactParticles();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        spawnImpactParticles();
    }

    private void spawnImpactParticles() {
        if (this.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 28, 0.7D, 0.7D, 0.7D, 0.06D);
            level.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 10, 0.4D, 0.4D, 0.4D, 0.03D);
            level.m_8767_(ParticleTypes.f_123809_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 12, 0.3D, 0.3D, 0.3D, 0.02D);
            level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11983_, SoundSource.HOSTILE, 1.0F, 1.2F);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs after the parent tick, so the steered velocity replaces the one just used for
        // movement and only takes effect next tick.
        this.steerTowardTarget();
        if (this.m_9236_() instanceof ServerLevel level) {
            // Frost trail.
            level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 4, 0.25D, 0.25D, 0.25D, 0.01D);
            level.m_8767_(ParticleTypes.f_123809_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2, 0.15D, 0.15D, 0.15D, 0.0D);
        }
        // Once f_19797_ exceeds 100 the shard is discarded, whether or not it hit anything.
        if (this.f_19797_ > 100) {
            this.m_146870_();
        }
    }

    /**
     * Blends the current heading toward the homing target, keeping at least a minimum speed.
     */
    private void steerTowardTarget() {
        if (this.homingTargetId == null || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        Entity entity = serverLevel.m_8791_(this.homingTargetId);
        if (!(entity instanceof LivingEntity target) || !target.m_6084_()) {
            return;
        }
        // Aims at a point 0.55 of the target's m_20206_ above its m_20186_ rather than at its
        // base.
        Vec3 desired = new Vec3(
                target.m_20185_() - this.m_20185_(),
                target.m_20186_() + target.m_20206_() * 0.55D - this.m_20186_(),
                target.m_20189_() - this.m_20189_());
        // Skips steering when the shard already sits on the aim point, where the direction could
        // not be normalized.
        if (desired.m_82556_() < 1.0E-4D) {
            return;
        }
        Vec3 vel = this.m_20184_();
        // Speed floor: a shard moving at 0.8 is sped up to 1.35, while one moving at 2.0 keeps
        // 2.0.
        double speed = Math.max(vel.m_82553_(), 1.35D);
        // Mixes a quarter of the current direction with three quarters of the direction to the
        // target, so the turn is strong but not instant. Both vectors are normalized first, so
        // distance does not weight the mix.
        Vec3 blended = vel.m_82541_().m_82490_(0.25D).m_82549_(desired.m_82541_().m_82490_(0.75D));
        if (blended.m_82556_() < 1.0E-4D) {
            return;
        }
        vel = blended.m_82541_().m_82490_(speed);
        this.m_20256_(vel);
        this.f_19812_ = true;
    }

    @Override
    protected float m_7139_() {
        return 0.012F;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128350_("BlackFrostShardDamage", this.f_19804_.m_135370_(DATA_DAMAGE));
        if (this.homingTargetId != null) {
            compound.m_128362_("HomingTarget", this.homingTargetId);
        }
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("BlackFrostShardDamage")) {
            // Loaded damage goes through setDamage, so out-of-range saved values are clamped.
            this.setDamage(compound.m_128457_("BlackFrostShardDamage"));
        }
        if (compound.m_128403_("HomingTarget")) {
            // Read only if a UUID is stored under that key; otherwise homing stays off.
            this.homingTargetId = compound.m_128342_("HomingTarget");
        }
    }
}
