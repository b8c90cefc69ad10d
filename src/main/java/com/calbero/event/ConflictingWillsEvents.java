/*
 * Once per player tick, in the END phase and only when the level's f_46443_ flag is clear, checks
 * whether the player holds both the AEGIS and ORION items in the f_35974_ or f_35976_ inventory
 * lists. With both present, the Conflicting Wills effect is reissued whenever it is missing or its
 * remaining duration falls below REFRESH_THRESHOLD. With either item absent, the effect is removed
 * on that same tick. APPLIED holds the UUIDs of players who carried both on their latest tick.
 */
package com.calbero.event;

import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonItems;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Conflicting Wills: applied while a player carries both Aegis and Orion in
 * the main inventory or offhand, and removed as soon as either is gone.
 */
@Mod.EventBusSubscriber(modid = "calbero")
public class ConflictingWillsEvents {

    private static final int EFFECT_DURATION = 300; // 15s, which will run out
    /**
     * With a duration of 300 and a threshold of 280, a fresh instance is issued about every 20
     * ticks, so the effect never nears expiry while both items are carried.
     */
    private static final int REFRESH_THRESHOLD = 280; // refresh once ~1s has elapsed

    /**
     * Concurrent set of player UUIDs. A UUID is added on each qualifying tick, and adding one that
     * is already there leaves the set unchanged; it is removed on the first tick the pair is
     * broken.
     */
    private static final Set<UUID> APPLIED = ConcurrentHashMap.newKeySet();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        Level level = player.m_9236_();
        if (level.f_46443_) return;

        boolean carriesBoth = carries(player, WaterDragonItems.AEGIS.get())
                && carries(player, WaterDragonItems.ORION.get());

        if (!carriesBoth) {
            APPLIED.remove(player.m_20148_());
            // The removal call runs only when m_21023_ reports the effect, so players who never
            // had it pay only for that check.
            if (player.m_21023_(WaterDragonEffects.CONFLICTING_WILLS.get())) {
                player.m_21195_(WaterDragonEffects.CONFLICTING_WILLS.get());
            }
            return;
        }

        APPLIED.add(player.m_20148_());
        // Refresh before expiry so it reads as a continuous state; particles are
        // hidden, so the HUD icon is the only cue.
        MobEffectInstance active = player.m_21124_(WaterDragonEffects.CONFLICTING_WILLS.get());
        // Example: an instance with 279 ticks left is replaced by a new 300-tick instance with
        // amplifier 0, while one with 290 ticks left is kept as is.
        if (active == null || active.m_19557_() < REFRESH_THRESHOLD) {
            player.m_7292_(new MobEffectInstance(WaterDragonEffects.CONFLICTING_WILLS.get(),
                    EFFECT_DURATION, 0, false, false, true));
        }
    }

    /**
     * Scans f_35974_ and then f_35976_ and returns on the first stack that m_150930_ matches
     * against the item. An item held only in other inventory lists is not found.
     */
    private static boolean carries(Player player, Item item) {
        Inventory inv = player.m_150109_();
        for (ItemStack stack : inv.f_35974_) {
            if (stack.m_150930_(item)) return true;
        }
        for (ItemStack stack : inv.f_35976_) {
            if (stack.m_150930_(item)) return true;
        }
        return false;
    }
}
