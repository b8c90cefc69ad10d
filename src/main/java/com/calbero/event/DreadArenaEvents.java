/*
 * Ties Dread Arena state to player deaths and block breaking. When a ServerPlayer dies, the arena
 * found at the death position is unsealed, then every IMarigoldBoss within 64 of that spot is
 * restored and told to stand down. A block break by a player is cancelled while
 * DreadArena.isSealed holds for the arena that findArenaOrigin finds at that position.
 */
package com.calbero.event;

import com.calbero.entity.IMarigoldBoss;
import com.calbero.world.structure.DreadArena;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Resets a Dread Arena after its boss encounter: when a player dies, the arena
 * unseals and every Marigold boss in range is healed and stands down.
 */
@Mod.EventBusSubscriber(modid = "calbero")
public final class DreadArenaEvents {

    private DreadArenaEvents() {
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        // Unseal the arena this player died in. Notify the boss(es) near the
        // death spot regardless of arena state so a dying player always resets
        // the fight.
        BlockPos origin = DreadArena.findArenaOrigin(level, player.m_20183_());
        if (origin != null) {
            DreadArena.unseal(level, origin);
        }

        // The box is centred on the death block and grown by 64 on every side, so bosses outside
        // the arena are reset too if they are that close.
        AABB area = new AABB(player.m_20183_()).m_82400_(64);
        for (Entity entity : level.m_6443_(Entity.class, area,
                candidate -> candidate instanceof IMarigoldBoss)) {
            // Bosses that fail m_6084_ skip the m_21153_ call with m_21233_, but still receive
            // standDown.
            if (entity instanceof LivingEntity living && living.m_6084_()) {
                living.m_21153_(living.m_21233_());
            }
            ((IMarigoldBoss) entity).standDown();
        }
    }

    /**
     * While a boss arena is sealed, block players from breaking its blocks so
     * the arena stays intact mid-fight.
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // Break events with no player are never blocked.
        if (player == null) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        BlockPos origin = DreadArena.findArenaOrigin(level, event.getPos());
        // Breaks outside any arena, or inside an unsealed one, go through untouched.
        if (origin != null && DreadArena.isSealed(level, origin)) {
            event.setCanceled(true);
        }
    }
}
