/*
 * Spawns the water dragon's particle effects: breath streams, bubbles, and bursts of sparkles or
 * flames around a living target. Each public spawn method passes its work to a private client
 * method through DistExecutor, so the client-side code runs only on the client distribution. Each
 * client method first returns if the client level is null. Burst methods pick several points
 * inside the target's bounds and call a single-particle spawner once for each point. The soul-fire
 * and void-flame breath streams aim at the dragon's burnParticleX/Y/Z fields, so those fields must
 * hold the target before these methods are called.
 */
package com.calbero.client.particle;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * Client-side helper for spawning water dragon particles.
 * Client work is skipped when no client level is loaded.
 */
public class WaterDragonParticles {

    /**
     * Spawns a dragon water breath particle at the given position.
     */
    public static void spawnWaterBreath(EntityDragonBase dragon, double x, double y, double z) {
        // The nested supplier keeps the client method reference from being resolved outside the
        // client distribution; on a dedicated server this call does nothing.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> spawnWaterBreathClient(dragon, x, y, z));
    }

    private static void spawnWaterBreathClient(EntityDragonBase dragon, double x, double y, double z) {
        // Returns before the particle is constructed, so no particle is ever built against a null
        // level; the client instance is fetched again for each later use.
        if (Minecraft.m_91087_().f_91073_ == null) return;
        // The zero motion values and the trailing zero are passed to the ParticleDragonWater
        // constructor unchanged; the particle receives the dragon reference.
        ParticleDragonWater particle = new ParticleDragonWater(
                Minecraft.m_91087_().f_91073_,
                x, y, z, 0, 0, 0, dragon, 0);
        // The particle is handed straight to the client's f_91061_ object instead of going through
        // a registered particle type.
        Minecraft.m_91087_().f_91061_.m_107344_(particle);
    }

    /** Soul-fire trail flying from the given position towards the dragon's burn target. */
    public static void spawnSoulFireBreath(EntityDragonBase dragon, double x, double y, double z) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> spawnSoulFireBreathClient(dragon, x, y, z));
    }
    private static void spawnSoulFireBreathClient(EntityDragonBase dragon, double x, double y, double z) {
        if (Minecraft.m_91087_().f_91073_ == null) return;
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Offset from the spawn point to the dragon's burn target; it is scaled to a fixed speed
        // below.
        double dx = dragon.burnParticleX - x, dy = dragon.burnParticleY - y, dz = dragon.burnParticleZ - z;
        double dist = Math.sqrt(dx*dx + dy*dy + dz*dz);
        // Guards the division below. When the burn target sits on the spawn point, the raw offset
        // is scaled by speed and not normalised. For an offset of (3, 4, 0), dist is 5 and the
        // base velocity is (0.6, 0.8, 0) × 0.85 = (0.51, 0.68, 0).
        if (dist < 0.01) dist = 1.0;
        double speed = 0.85;
        // Two particles per call, each with its own jitter, so the stream spreads slightly instead
        // of stacking.
        for (int i = 0; i < 2; i++) {
            // Jitter on each axis is (draw − 0.5) × 0.3, so a draw of 0.8 adds 0.09 and a draw of
            // 0.5 adds nothing.
            double jx = (level.f_46441_.m_188500_() - 0.5) * 0.3;
            double jy = (level.f_46441_.m_188500_() - 0.5) * 0.3;
            double jz = (level.f_46441_.m_188500_() - 0.5) * 0.3;
            // Velocity is the unit direction times speed, plus jitter; the spawn position itself
            // is never offset.
            level.m_7106_(ParticleTypes.f_123745_, x, y, z,
                    dx/dist*speed + jx, dy/dist*speed + jy, dz/dist*speed + jz);
        }
    }

    /**
     * Uses the same aiming as spawnSoulFireBreath, but with three particles per call, a wider 0.35
     * jitter factor and the mod's VOID_FLAME particle type.
     */
    public static void spawnVoidFlameBreath(EntityDragonBase dragon, double x, double y, double z) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> spawnVoidFlameBreathClient(dragon, x, y, z));
    }

    private static void spawnVoidFlameBreathClient(EntityDragonBase dragon, double x, double y, double z) {
        if (Minecraft.m_91087_().f_91073_ == null) return;
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        double dx = dragon.burnParticleX - x, dy = dragon.burnParticleY - y, dz = dragon.burnParticleZ - z;
        double dist = Math.sqrt(dx*dx + dy*dy + dz*dz);
        if (dist < 0.01) dist = 1.0;
        double speed = 0.85;
        for (int i = 0; i < 3; i++) {
            double jx = (level.f_46441_.m_188500_() - 0.5) * 0.35;
            double jy = (level.f_46441_.m_188500_() - 0.5) * 0.35;
            double jz = (level.f_46441_.m_188500_() - 0.5) * 0.35;
            // The particle type is read from the registry class, which shares this class's simple
            // name, so it needs the fully qualified name; get() is called at spawn time.
            level.m_7106_(com.calbero.registry.WaterDragonParticles.VOID_FLAME.get(), x, y, z,
                    dx/dist*speed + jx, dy/dist*speed + jy, dz/dist*speed + jz);
        }
    }

    /**
     * Spawns a single water bubble particle at the given position.
     */
    public static void spawnWaterBubble(EntityDragonBase dragon, double x, double y, double z) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> spawnWaterBubbleClient(dragon, x, y, z));
    }

    private static void spawnWaterBubbleClient(EntityDragonBase dragon, double x, double y, double z) {
        if (Minecraft.m_91087_().f_91073_ == null) return;
        // The bubble is built with the dragon reference and a trailing zero, unlike the weapon
        // bubble below.
        ParticleDragonWaterBubble particle = new ParticleDragonWaterBubble(
                Minecraft.m_91087_().f_91073_,
                x, y, z, dragon, 0);
        Minecraft.m_91087_().f_91061_.m_107344_(particle);
    }

    public static void spawnWeaponBubble(Level level, double x, double y, double z) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> spawnWeaponBubbleClient(x, y, z));
    }

    private static void spawnWeaponBubbleClient(double x, double y, double z) {
        if (Minecraft.m_91087_().f_91073_ == null) return;
        // Passes null where the dragon bubble passes a dragon, so weapon bubbles are tied to no
        // dragon.
        ParticleDragonWaterBubble particle = new ParticleDragonWaterBubble(
                Minecraft.m_91087_().f_91073_,
                x, y, z, null, 0);
        Minecraft.m_91087_().f_91061_.m_107344_(particle);
    }

    public static void spawnWeaponBubbleBurst(LivingEntity target) {
        Level level = target.m_9236_();
        // Four bubbles. x and z are the target position offset by (draw − 0.5) × m_20205_; with
        // m_20205_ of 0.6, a draw of 0.1 shifts x by −0.24. y rises by draw × m_20206_.
        for (int i = 0; i < 4; i++) {
            double x = target.m_20185_() + (target.m_217043_().m_188500_() - 0.5) * target.m_20205_();
            double y = target.m_20186_() + target.m_217043_().m_188500_() * target.m_20206_();
            double z = target.m_20189_() + (target.m_217043_().m_188500_() - 0.5) * target.m_20205_();
            spawnWeaponBubble(level, x, y, z);
        }
    }

    /** Small burst of vanilla sparkles around the target. */
    public static void spawnSparkleBurst(LivingEntity target) {
        // Eight sparkles. Each one goes through spawnSparkle, so this method is also inert outside
        // the client distribution.
        for (int i = 0; i < 8; i++) {
            double x = target.m_20185_() + (target.m_217043_().m_188500_() - 0.5) * target.m_20205_();
            double y = target.m_20186_() + target.m_217043_().m_188500_() * target.m_20206_();
            double z = target.m_20189_() + (target.m_217043_().m_188500_() - 0.5) * target.m_20205_();
            spawnSparkle(x, y, z);
        }
    }

    public static void spawnSparkle(double x, double y, double z) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> spawnSparkleClient(x, y, z));
    }
    private static void spawnSparkleClient(double x, double y, double z) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) return;
        // Horizontal drift is (draw − 0.5) × 0.05. Upward speed is 0.04 plus draw × 0.08, so a
        // draw of 0.5 gives 0.08.
        double vx = (level.f_46441_.m_188500_() - 0.5) * 0.05;
        double vy = 0.04 + level.f_46441_.m_188500_() * 0.08;
        double vz = (level.f_46441_.m_188500_() - 0.5) * 0.05;
        level.m_7106_(ParticleTypes.f_123810_, x, y, z, vx, vy, vz);
    }

    /** Sparkle burst around the target. */
    public static void spawnSapphireBurst(LivingEntity target) {
        Level level = target.m_9236_();
        for (int i = 0; i < 8; i++) {
            double x = target.m_20185_() + (target.m_217043_().m_188500_() - 0.5) * target.m_20205_();
            double y = target.m_20186_() + target.m_217043_().m_188500_() * target.m_20206_();
            double z = target.m_20189_() + (target.m_217043_().m_188500_() - 0.5) * target.m_20205_();
            spawnSapphireSparkle(level, x, y, z);
        }
    }

    public static void spawnSapphireSparkle(Level level, double x, double y, double z) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> spawnSapphireSparkleClient(x, y, z));
    }
    private static void spawnSapphireSparkleClient(double x, double y, double z) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) return;
        // A boolean from f_46441_ picks the branch: either a motionless f_123809_ particle or a
        // drifting f_175821_ one.
        if (level.f_46441_.m_188499_()) {
            level.m_7106_(ParticleTypes.f_123809_, x, y, z, 0, 0, 0);
        } else {
            double vx = (level.f_46441_.m_188500_() - 0.5) * 0.12;
            // Upward speed is 0.08 plus draw × 0.12, so a draw of 0.5 gives 0.14; sideways drift
            // is up to ±0.06.
            double vy = 0.08 + level.f_46441_.m_188500_() * 0.12;
            double vz = (level.f_46441_.m_188500_() - 0.5) * 0.12;
            level.m_7106_(ParticleTypes.f_175821_, x, y, z, vx, vy, vz);
        }
    }

    /** Flame burst around the target. */
    public static void spawnFlameBurst(LivingEntity target) {
        Level level = target.m_9236_();
        // Eight flame points around the target, each spawned through spawnFlame and its client
        // path.
        for (int i = 0; i < 8; i++) {
            double x = target.m_20185_() + (target.m_217043_().m_188500_() - 0.5) * target.m_20205_();
            double y = target.m_20186_() + target.m_217043_().m_188500_() * target.m_20206_();
            double z = target.m_20189_() + (target.m_217043_().m_188500_() - 0.5) * target.m_20205_();
            spawnFlame(level, x, y, z);
        }
    }

    /** Soul fire flame burst around the target. */
    public static void spawnSoulBurst(LivingEntity target) {
        Level level = target.m_9236_();
        for (int i = 0; i < 8; i++) {
            double x = target.m_20185_() + (target.m_217043_().m_188500_() - 0.5) * target.m_20205_();
            double y = target.m_20186_() + target.m_217043_().m_188500_() * target.m_20206_();
            double z = target.m_20189_() + (target.m_217043_().m_188500_() - 0.5) * target.m_20205_();
            // Unlike the bubble, sparkle and flame bursts, this adds particles through the
            // target's own level and not through DistExecutor; each particle rises at 0.05 with no
            // sideways motion.
            level.m_7106_(ParticleTypes.f_123745_, x, y, z, 0, 0.05, 0);
        }
    }

    /** Void flame burst around the target. */
    public static void spawnVoidBurst(LivingEntity target) {
        Level level = target.m_9236_();
        // Ten points instead of eight, using the registered VOID_FLAME type with the same fixed
        // 0.05 upward motion as the soul burst.
        for (int i = 0; i < 10; i++) {
            double x = target.m_20185_() + (target.m_217043_().m_188500_() - 0.5) * target.m_20205_();
            double y = target.m_20186_() + target.m_217043_().m_188500_() * target.m_20206_();
            double z = target.m_20189_() + (target.m_217043_().m_188500_() - 0.5) * target.m_20205_();
            level.m_7106_(com.calbero.registry.WaterDragonParticles.VOID_FLAME.get(), x, y, z, 0, 0.05, 0);
        }
    }

    public static void spawnFlame(Level level, double x, double y, double z) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> spawnFlameClient(x, y, z));
    }
    private static void spawnFlameClient(double x, double y, double z) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) return;
        double vx = (level.f_46441_.m_188500_() - 0.5) * 0.12;
        // Upward speed is 0.06 plus draw × 0.12, so it ranges from 0.06 up to nearly 0.18.
        double vy = 0.06 + level.f_46441_.m_188500_() * 0.12;
        double vz = (level.f_46441_.m_188500_() - 0.5) * 0.12;
        level.m_7106_(ParticleTypes.f_123744_, x, y, z, vx, vy, vz);
    }
}
