/*
 * Keeps a boss music track playing on the client while the local survival player is engaged with a
 * nearby boss, and for a short grace window after the fight ends. onClientTick runs at the end of
 * each client tick: it asks shouldPlay and hasDyingBoss what is happening, adjusts the grace
 * counter, then starts, restarts or stops the sound. All state is held in static fields that
 * isActive reads and continueThroughMorph writes, so the morph effect can keep the track going
 * while one boss entity replaces another.
 */
package com.calbero.client;

import com.calbero.entity.IMarigoldBoss;
import com.calbero.registry.WaterDragonSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class MarigoldBossMusic {
    /**
     * Used twice: to grow the player's bounding box for the entity query, and squared (48 * 48 =
     * 2304) as the distance cap, because the box's corners reach further than 48 blocks.
     */
    private static final double RANGE = 48.0D;
    /**
     * Ticks the music lasts once neither a fight nor a dying boss is found.
     */
    private static final int MORPH_HANDOFF_GRACE_TICKS = 80;
    /**
     * Wait before a finished track is replayed outside the grace window; stop also sets it, so the
     * first start after a stop waits this long too.
     */
    private static final int SOUND_RESTART_DELAY_TICKS = 10;

    /**
     * Non-null only between a start and either stop or the tick that finds the track finished;
     * kept so that exact instance can be tested and stopped later.
     */
    private static SoundInstance music;
    /**
     * Counts down only while music is null, because of the short-circuit at the start check.
     */
    private static int restartDelay;
    private static int handoffGraceTicks;
    private static boolean active;

    private MarigoldBossMusic() {
    }

    /**
     * Answers true as soon as either flag is set, even before the next tick has run; a null
     * Minecraft instance gives false.
     */
    public static boolean isActive() {
        if (active || handoffGraceTicks > 0) {
            return true;
        }
        // Fall back to an immediate range test.
        Minecraft mc = Minecraft.m_91087_();
        return mc != null && shouldPlay(mc, mc.f_91074_);
    }

    /**
     * Opens a full grace window and marks the music active before any tick has seen the change.
     * Zeroing restartDelay only when no track exists makes the next tick start the music at once
     * instead of after the stop delay.
     */
    public static void continueThroughMorph() {
        handoffGraceTicks = MORPH_HANDOFF_GRACE_TICKS;
        active = true;
        if (music == null) {
            restartDelay = 0;
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // Branch order matters: a fight clears the counter so a fresh window opens after it, a
        // dying boss clears it, an open window loses one tick, and only when none of these apply
        // and the last tick was active is a new window opened. Example: the fight stops at tick T,
        // so grace is set to 80; by T+80 it reaches 0, active turns false and stop runs.
        boolean fighting = shouldPlay(mc, player);
        if (fighting) {
            handoffGraceTicks = 0;
        } else if (hasDyingBoss(mc, player)) {
            // End the music right away while a dying boss is nearby instead of keeping the grace window alive.
            handoffGraceTicks = 0;
        } else if (handoffGraceTicks > 0) {
            handoffGraceTicks--;
        } else if (active) {
            // Start the grace window once the boss is gone.
            handoffGraceTicks = MORPH_HANDOFF_GRACE_TICKS;
        }
        active = fighting || handoffGraceTicks > 0;
        if (!active) {
            stop(mc);
            return;
        }

        SoundManager sounds = mc.m_91106_();
        if (music != null && !sounds.m_120403_(music)) {
            // Finished music restarts after a short delay, or at once during the grace window.
            music = null;
            restartDelay = handoffGraceTicks > 0 ? 0 : SOUND_RESTART_DELAY_TICKS;
        }
        // The post-decrement means that after stop sets the delay to 10, the values 10 down to 1
        // fail the test and the start happens on the 11th tick, leaving the counter at -1.
        if (music == null && restartDelay-- <= 0) {
            music = SimpleSoundInstance.m_119745_(WaterDragonSounds.MUSIC_MARIGOLD_BOSS.get());
            sounds.m_120367_(music);
        }
    }

    private static boolean shouldPlay(Minecraft mc, Player player) {
        if (player == null || mc.f_91072_ == null || player.m_9236_() == null) {
            return false;
        }
        // Only survival players hear the boss music.
        if (mc.f_91072_.m_105295_() != GameType.SURVIVAL) {
            return false;
        }
        // The filter keeps only IMarigoldBoss entities for which m_6084_ is true and m_213877_ is
        // false.
        AABB search = player.m_20191_().m_82400_(RANGE);
        for (Mob boss : player.m_9236_().m_6443_(Mob.class, search,
                entity -> entity instanceof IMarigoldBoss && entity.m_6084_() && !entity.m_213877_())) {
            if (boss.m_20280_(player) > RANGE * RANGE) {
                continue;
            }

            // Play once the boss and the player are engaged, or the boss has been hurt.
            if (boss.m_5448_() == player
                    || player.m_21188_() == boss
                    || boss.m_21214_() == player
                    || boss.m_21223_() < boss.m_21233_()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same query as shouldPlay but with m_6084_ false. There is no game-mode check, since this
     * result can only shorten the music.
     */
    private static boolean hasDyingBoss(Minecraft mc, Player player) {
        if (player == null || player.m_9236_() == null) {
            return false;
        }
        AABB search = player.m_20191_().m_82400_(RANGE);
        for (Mob boss : player.m_9236_().m_6443_(Mob.class, search,
                entity -> entity instanceof IMarigoldBoss && !entity.m_6084_() && !entity.m_213877_())) {
            if (boss.m_20280_(player) <= RANGE * RANGE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets both counters so the next fight begins after the normal delay and with no leftover
     * grace window.
     */
    private static void stop(Minecraft mc) {
        if (music != null) {
            mc.m_91106_().m_120399_(music);
            music = null;
        }
        restartDelay = SOUND_RESTART_DELAY_TICKS;
        handoffGraceTicks = 0;
    }
}
