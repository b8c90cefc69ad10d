/*
 * A water projectile whose damage scales with the shooting water dragon's stage; the value is set
 * once at launch and kept in synced data. Hitting an entity other than the shooter deals that
 * damage with the drownedOnLand source and applies two timed mob effects to living targets.
 * Hitting a block notifies a dragonforge input at that position, clears two block types around the
 * projectile and removes it. It is also discarded after 100 ticks, and its damage is saved and
 * restored under WaterDamage.
 */
package com.calbero.entity;

import com.calbero.tile.TileEntityWaterDragonforgeInput;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class EntityDragonWaterCharge extends ThrowableProjectile {
    
    /**
     * Synced damage. It defaults to 6 in m_8097_ and is replaced by the stage-scaled value in the
     * shooter constructor; the level-only constructor keeps the default.
     */
    private static final EntityDataAccessor<Float> DATA_DAMAGE = 
        SynchedEntityData.m_135353_(EntityDragonWaterCharge.class, EntityDataSerializers.f_135029_);
    
    public EntityDragonWaterCharge(EntityType<? extends EntityDragonWaterCharge> type, Level world) {
        super(type, world);
    }
    
    public EntityDragonWaterCharge(EntityType<? extends EntityDragonWaterCharge> type, Level world, 
                                   LivingEntity shooter, double accelX, double accelY, double accelZ) {
        // Spawns at the shooter's horizontal position, 0.1 below its m_20188_ height.
        super(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), world);
        this.m_5602_(shooter);
        
        // Set velocity
        this.m_20334_(accelX, accelY, accelZ);
        
        // Set damage based on dragon stage
        float stageMultiplier = 1.0f;
        if (shooter instanceof EntityWaterDragon) {
            EntityWaterDragon dragon = (EntityWaterDragon)shooter;
            int stage = dragon.getDragonStage();
            // Worked example: stage 3 gives 0.5 + 1.5 = 2.0, so damage is 6 × 2.0 = 12. Shooters
            // that are not water dragons keep the 1.0 multiplier and deal 6.
            stageMultiplier = 0.5f + (stage * 0.5f);  // Stage 1=1.0x, Stage 5=3.0x damage
        }
        this.f_19804_.m_135381_(DATA_DAMAGE, 6.0f * stageMultiplier);
    }
    
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_DAMAGE, 6.0f);
    }
    
    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        
        if (!this.m_9236_().f_46443_) {
            // Remove the projectile on impact
            this.m_146870_();
        }
    }
    
    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        
        Entity hitEntity = result.m_82443_();
        Entity shooter = this.m_19749_();
        
        // Don't hit the shooter
        if (shooter != null && hitEntity.m_7306_(shooter)) {
            return;
        }
        
        // Apply damage
        float damage = this.f_19804_.m_135370_(DATA_DAMAGE).floatValue();
        // Damage is read from synced data, so a charge restored from saved data hits with its
        // saved value rather than a recomputed one.
        hitEntity.m_6469_(
            WaterDragonDamageSources.drownedOnLand(this.m_9236_()),
            damage
        );

        if (hitEntity instanceof LivingEntity living) {
            // Living targets get two effects: the first for 80 ticks at amplifier 1, the second
            // for 40 ticks at amplifier 0, both with visible particles.
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 1, false, true));
            living.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 40, 0, false, true));
        }
        
        // Water splash effect when hitting entity
        spawnWaterSplash();
    }
    
    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        
        if (!this.m_9236_().f_46443_) {
            // Check if we hit a forge input
            if (this.m_9236_().m_7702_(result.m_82425_()) instanceof TileEntityWaterDragonforgeInput) {
                TileEntityWaterDragonforgeInput forge = 
                    (TileEntityWaterDragonforgeInput) this.m_9236_().m_7702_(result.m_82425_());
                forge.onHitWithFlame();
            }
            
            // Extinguish nearby fires
            extinguishNearbyFires();
            
            // Remove the projectile
            this.m_146870_();
        }
    }
    
    private void extinguishNearbyFires() {
        // Extinguish fires in a 2-block radius
        AABB area = new AABB(this.m_20183_()).m_82400_(2.0D);
        
        for (int x = (int)Math.floor(area.f_82288_); x < Math.ceil(area.f_82291_); x++) {
            for (int y = (int)Math.floor(area.f_82289_); y < Math.ceil(area.f_82292_); y++) {
                for (int z = (int)Math.floor(area.f_82290_); z < Math.ceil(area.f_82293_); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50083_) ||
                        this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50084_)) {
                        // Only positions holding one of the two checked block types are removed,
                        // each with m_7471_ called with false.
                        this.m_9236_().m_7471_(pos, false);
                    }
                }
            }
        }
    }
    
    private void spawnWaterSplash() {
        // Spawn water splash particles
        if (this.m_9236_().f_46443_) {
            for (int i = 0; i < 20; i++) {
                double px = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D;
                double py = this.m_20186_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D;
                double pz = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D;
                
                this.m_9236_().m_7106_(
                    ParticleTypes.f_123769_,
                    px, py, pz,
                    this.f_19796_.m_188583_() * 0.02D,
                    this.f_19796_.m_188583_() * 0.02D,
                    this.f_19796_.m_188583_() * 0.02D
                );
            }
            
            // Add bubble particles
            for (int i = 0; i < 10; i++) {
                double px = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 1.0D;
                double py = this.m_20186_() + (this.f_19796_.m_188500_() - 0.5D) * 1.0D;
                double pz = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 1.0D;
                
                // Bubbles get a fixed upward motion of 0.05 and no sideways drift.
                this.m_9236_().m_7106_(
                    ParticleTypes.f_123795_,
                    px, py, pz,
                    0, 0.05D, 0
                );
            }
        }
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Add water trail particles
        if (this.m_9236_().f_46443_) {
            for (int i = 0; i < 3; i++) {
                double px = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 0.5D;
                double py = this.m_20186_() + (this.f_19796_.m_188500_() - 0.5D) * 0.5D;
                double pz = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 0.5D;
                
                this.m_9236_().m_7106_(
                    ParticleTypes.f_123772_,
                    px, py, pz,
                    0.0D, 0.0D, 0.0D
                );
            }
        }
        
        // Remove after some time
        if (this.f_19797_ > 100) {
            this.m_146870_();
        }
    }
    
    @Override
    protected float m_7139_() {
        return 0.03F;
    }
    
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128350_("WaterDamage", this.f_19804_.m_135370_(DATA_DAMAGE));
    }
    
    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("WaterDamage")) {
            // The restored value is stored as-is, with no clamping.
            this.f_19804_.m_135381_(DATA_DAMAGE, compound.m_128457_("WaterDamage"));
        }
    }
}
