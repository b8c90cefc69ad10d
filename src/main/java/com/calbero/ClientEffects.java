/*
 * Lets shared game code ask for particle bursts on a LivingEntity, or a screen shake, without
 * knowing which side it runs on. Each static method hands exactly one handler call to
 * DistExecutor.unsafeRunWhenOn with Dist.CLIENT, so on a dedicated server the call does nothing.
 */
package com.calbero;

import com.calbero.client.AegisShakeHandler;
import com.calbero.client.ClientParticleHandlers;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

// Thin server-safe wrapper: calling a method here from common code never triggers
// AegisShakeHandler / ClientParticleHandlers classloading on the dedicated server,
// because DistExecutor defers client execution until actually on the client side.
public class ClientEffects {

    /**
     * The outer lambda is the Supplier that DistExecutor calls only on the client. The Runnable it
     * returns captures target, so the handler gets the same entity the caller passed.
     */
    public static void spawnWeaponBubbleBurst(LivingEntity target) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientParticleHandlers.spawnWeaponBubbleBurst(target));
    }

    public static void spawnSparkleBurst(LivingEntity target) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientParticleHandlers.spawnSparkleBurst(target));
    }

    public static void spawnSapphireBurst(LivingEntity target) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientParticleHandlers.spawnSapphireBurst(target));
    }

    public static void spawnFlameBurst(LivingEntity target) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientParticleHandlers.spawnFlameBurst(target));
    }

    public static void spawnSoulBurst(LivingEntity target) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientParticleHandlers.spawnSoulBurst(target));
    }

    public static void spawnVoidBurst(LivingEntity target) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientParticleHandlers.spawnVoidBurst(target));
    }

    /**
     * strength and durationMs reach AegisShakeHandler.shake unchanged; nothing here checks their
     * range.
     */
    public static void shakeScreen(float strength, int durationMs) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> AegisShakeHandler.shake(strength, durationMs));
    }
}
