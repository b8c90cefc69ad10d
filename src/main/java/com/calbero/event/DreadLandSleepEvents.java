/*
 * Intercepts bed use in Dread Land levels when the level's f_46443_ flag is clear. For a
 * ServerPlayer, the bed is first recorded through m_9158_ with the level's m_46472_ key, the bed
 * position and m_146908_. Every such player then gets SPAWN_SET and the attempt is refused with
 * OTHER_PROBLEM.
 */
package com.calbero.event;

import com.calbero.world.DreadLand;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles sleeping in beds inside the Dread Land. Sleeping is blocked, but the
 * bed the player tried to sleep in still becomes their respawn point.
 */
@Mod.EventBusSubscriber(modid = "calbero")
public final class DreadLandSleepEvents {

    /**
     * Literal text, built once and shown on every refused bed attempt.
     */
    private static final Component SPAWN_SET = Component.m_237113_(
            "It's too cold to sleep here... but your spawn point was set anyway.");

    private DreadLandSleepEvents() {
    }

    @SubscribeEvent
    public static void onPlayerSleepInBed(PlayerSleepInBedEvent event) {
        Player player = event.getEntity();
        // Beds in other levels, or on a level with f_46443_ set, keep their normal behaviour
        // because the event is left untouched.
        if (!DreadLand.isDreadLand(player.m_9236_()) || player.m_9236_().f_46443_) return;

        // Set this bed as the respawn point, then report the sleep as failed so
        // the player never enters the sleeping pose.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_9158_(
                    player.m_9236_().m_46472_(), event.getPos(), player.m_146908_(), false, false);
        }
        // Sent to any player that reaches this point, even one that is not a ServerPlayer and so
        // had no bed recorded.
        player.m_5661_(SPAWN_SET, true);
        event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
    }
}
