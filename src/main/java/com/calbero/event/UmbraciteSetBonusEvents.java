/*
 * Keeps the corrupted-heart effect off players wearing the full umbracite set by two routes that
 * work together. Applicability checks deny new applications. An end-of-tick server pass strips any
 * instance already present, such as one gained before the last piece went on. Both routes share
 * one set check that looks at all four armour slots.
 */
package com.calbero.event;

import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonItems;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles the Umbracite Armor full-set immunity to the Corrupted Heart effect.
 *
 * While wearing all four pieces:
 *   - Any incoming Corrupted Heart effect application is cancelled.
 *   - Any Corrupted Heart already on the player is removed each server tick.
 */
@Mod.EventBusSubscriber(modid = "calbero")
public class UmbraciteSetBonusEvents {

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (!(event.getEntity() instanceof Player player)) return;
        // This is a reference comparison against the registered effect object, so every other
        // effect passes through untouched.
        if (event.getEffectInstance().m_19544_() != WaterDragonEffects.CORRUPTED_HEART.get()) return;
        if (isWearingFullUmbraciteSet(player)) {
            // DENY stops the application, while an incomplete set leaves the result untouched for
            // other handlers or the default rule to decide.
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in two phases, and acting only on END runs the removal once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Skips the client side so the removal runs only on the server.
        if (event.player.m_9236_().f_46443_) return;
        Player player = event.player;
        if (isWearingFullUmbraciteSet(player)) {
            if (player.m_21023_(WaterDragonEffects.CORRUPTED_HEART.get())) {
                player.m_21195_(WaterDragonEffects.CORRUPTED_HEART.get());
            }
        }
    }

    private static boolean isWearingFullUmbraciteSet(Player player) {
        // All four slots must hold umbracite armour, but any umbracite piece satisfies any slot,
        // because the helper accepts all four items alike.
        return isUmbraciteArmor(player.m_6844_(EquipmentSlot.HEAD))
            && isUmbraciteArmor(player.m_6844_(EquipmentSlot.CHEST))
            && isUmbraciteArmor(player.m_6844_(EquipmentSlot.LEGS))
            && isUmbraciteArmor(player.m_6844_(EquipmentSlot.FEET));
    }

    private static boolean isUmbraciteArmor(ItemStack stack) {
        return stack.m_150930_(WaterDragonItems.UMBRACITE_HELMET.get())
            || stack.m_150930_(WaterDragonItems.UMBRACITE_CHESTPLATE.get())
            || stack.m_150930_(WaterDragonItems.UMBRACITE_LEGGINGS.get())
            || stack.m_150930_(WaterDragonItems.UMBRACITE_BOOTS.get());
    }
}
