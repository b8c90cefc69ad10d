/*
 * Forwards burst requests for a living target to the same-named WaterDragonParticles method, with
 * one static entry point per burst kind and no logic of its own.
 */
package com.calbero.client;

import com.calbero.client.particle.WaterDragonParticles;

import net.minecraft.world.entity.LivingEntity;

public class ClientParticleHandlers {

    /**
     * Every method passes target through unchanged, so any checks on it happen inside
     * WaterDragonParticles.
     */
    public static void spawnWeaponBubbleBurst(LivingEntity target) {
        WaterDragonParticles.spawnWeaponBubbleBurst(target);
    }

    public static void spawnSparkleBurst(LivingEntity target) {
        WaterDragonParticles.spawnSparkleBurst(target);
    }

    public static void spawnSapphireBurst(LivingEntity target) {
        WaterDragonParticles.spawnSapphireBurst(target);
    }

    public static void spawnFlameBurst(LivingEntity target) {
        WaterDragonParticles.spawnFlameBurst(target);
    }

    public static void spawnSoulBurst(LivingEntity target) {
        WaterDragonParticles.spawnSoulBurst(target);
    }

    public static void spawnVoidBurst(LivingEntity target) {
        WaterDragonParticles.spawnVoidBurst(target);
    }
}
