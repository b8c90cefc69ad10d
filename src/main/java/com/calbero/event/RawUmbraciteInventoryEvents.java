/*
 * Gives a server-side player the Corrupted Heart effect while any of the inventory lists f_35974_,
 * f_35975_ or f_35976_ holds a non-empty Raw Umbracite stack. The lists are scanned in order and
 * scanning stops at the first match. The effect is a 40-tick ambient instance renewed once fewer
 * than 30 ticks remain, so it runs out within 40 ticks after the item leaves the inventory;
 * nothing here removes it early.
 */
package com.calbero.event;

import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonItems;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class RawUmbraciteInventoryEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        Player player = event.player;
        boolean hasRawUmbracite = false;

        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (!stack.m_41619_() && stack.m_150930_(WaterDragonItems.RAW_UMBRACITE.get())) {
                hasRawUmbracite = true;
                break;
            }
        }
        // Later lists are searched only when no earlier list matched.
        if (!hasRawUmbracite) {
            for (ItemStack stack : player.m_150109_().f_35975_) {
                if (!stack.m_41619_() && stack.m_150930_(WaterDragonItems.RAW_UMBRACITE.get())) {
                    hasRawUmbracite = true;
                    break;
                }
            }
        }
        if (!hasRawUmbracite) {
            for (ItemStack stack : player.m_150109_().f_35976_) {
                if (!stack.m_41619_() && stack.m_150930_(WaterDragonItems.RAW_UMBRACITE.get())) {
                    hasRawUmbracite = true;
                    break;
                }
            }
        }

        if (hasRawUmbracite) {
            // A missing effect is added at once; an existing one is re-added only below 30 ticks,
            // whatever its amplifier.
            if (!player.m_21023_(WaterDragonEffects.CORRUPTED_HEART.get())) {
                player.m_7292_(new MobEffectInstance(WaterDragonEffects.CORRUPTED_HEART.get(), 40, 0, true, false));
            } else {
                MobEffectInstance corruptedHeart = player.m_21124_(WaterDragonEffects.CORRUPTED_HEART.get());
                if (corruptedHeart != null && corruptedHeart.m_19557_() < 30) {
                    player.m_7292_(new MobEffectInstance(WaterDragonEffects.CORRUPTED_HEART.get(), 40, 0, true, false));
                }
            }
        }
    }
}
