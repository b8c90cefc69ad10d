/*
 * Lets shared game code ask for particle bursts on a LivingEntity, or a screen shake, without
 * knowing which side it runs on. Each static method hands exactly one handler call to
 * DistExecutor.unsafeRunWhenOn with Dist.CLIENT, so on a dedicated server a shake does nothing. A
 * burst asked for on the server, where weapon hit hooks run, is sent instead to the clients that
 * see the target, which draw it.
 */
package com.calbero;

import com.calbero.client.AegisShakeHandler;
import com.calbero.client.ClientParticleHandlers;
import com.calbero.network.MessageWeaponBurst;
import com.calbero.network.WaterDragonNetwork;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.PacketDistributor;

// Thin server-safe wrapper: calling a method here from common code never triggers
// AegisShakeHandler / ClientParticleHandlers classloading on the dedicated server,
// because DistExecutor defers client execution until actually on the client side.
public class ClientEffects {

    /**
     * The outer lambda is the Supplier that DistExecutor calls only on the client. The Runnable it
     * returns captures target, so the handler gets the same entity the caller passed.
     */
    public static void spawnWeaponBubbleBurst(LivingEntity target) {
        if (sentToClients(target, MessageWeaponBurst.WEAPON_BUBBLE)) return;
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientParticleHandlers.spawnWeaponBubbleBurst(target));
    }

    public static void spawnSparkleBurst(LivingEntity target) {
        if (sentToClients(target, MessageWeaponBurst.SPARKLE)) return;
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientParticleHandlers.spawnSparkleBurst(target));
    }

    public static void spawnSapphireBurst(LivingEntity target) {
        if (sentToClients(target, MessageWeaponBurst.SAPPHIRE)) return;
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientParticleHandlers.spawnSapphireBurst(target));
    }

    public static void spawnFlameBurst(LivingEntity target) {
        if (sentToClients(target, MessageWeaponBurst.FLAME)) return;
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientParticleHandlers.spawnFlameBurst(target));
    }

    public static void spawnSoulBurst(LivingEntity target) {
        if (sentToClients(target, MessageWeaponBurst.SOUL)) return;
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientParticleHandlers.spawnSoulBurst(target));
    }

    public static void spawnVoidBurst(LivingEntity target) {
        if (sentToClients(target, MessageWeaponBurst.VOID)) return;
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientParticleHandlers.spawnVoidBurst(target));
    }

    private static boolean sentToClients(LivingEntity target, int kind) {
        if (target.m_9236_().f_46443_) return false;
        WaterDragonNetwork.CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> target.m_9236_().m_46745_(target.m_20183_())),
                new MessageWeaponBurst(target.m_19879_(), kind));
        return true;
    }

    /**
     * strength and durationMs reach AegisShakeHandler.shake unchanged; nothing here checks their
     * range.
     */
    public static void shakeScreen(float strength, int durationMs) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> AegisShakeHandler.shake(strength, durationMs));
    }
}
