/*
 * Reacts to damage taken by a player on the server. When the damage source's m_7639_ entity
 * implements IMarigoldBoss and the player passes the m_21254_ check, it calls m_36384_(true) on
 * the player while the hurt event is being handled.
 */
package com.calbero.event;

import com.calbero.entity.IMarigoldBoss;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public final class MarigoldShieldBreakEvents {

    private MarigoldShieldBreakEvents() {
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        // Returns early unless the player's level is a ServerLevel, so the handler only acts in
        // server-side hurt events.
        if (!(player.m_9236_() instanceof ServerLevel)) {
            return;
        }

        Entity attacker = event.getSource().m_7639_();
        if (!(attacker instanceof IMarigoldBoss)) {
            return;
        }

        // Only trigger if the player is actively blocking
        if (!player.m_21254_()) {
            return;
        }

        // Force shield cooldown
        player.m_36384_(true);
    }
}
