package com.calbero.event;

import com.calbero.registry.WaterDragonItems;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class PelagiumSetBonusEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        Player player = event.player;
        boolean fullSet = isWearingFullPelagiumSet(player);

        // Apply Speed I if full set — refresh if missing, different or expiring soon
        MobEffectInstance speed = player.m_21124_(MobEffects.f_19596_);
        if (fullSet) {
            // Refreshing at 2 or fewer ticks left keeps the effect continuous; any amplifier other
            // than 0 is replaced, including a stronger Speed.
            if (speed == null || speed.m_19564_() != 0 || speed.m_19557_() <= 2) {
                player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19596_,
                        40,        // 2 seconds
                        0,         // Speed I
                        true,      // ambient
                        false));   // no particles
            }
        } else {
            // Not wearing full set — remove only if we applied it (ambient flag)
            if (speed != null && speed.m_19564_() == 0 && speed.m_19571_()) {
                player.m_21195_(MobEffects.f_19596_);
            }
        }
    }

    private static boolean isWearingFullPelagiumSet(Player player) {
        // Each slot accepts any of the four Pelagium items, so a slot must hold some Pelagium
        // piece but not necessarily the one made for it.
        return isPelagiumItem(player.m_6844_(EquipmentSlot.HEAD))
            && isPelagiumItem(player.m_6844_(EquipmentSlot.CHEST))
            && isPelagiumItem(player.m_6844_(EquipmentSlot.LEGS))
            && isPelagiumItem(player.m_6844_(EquipmentSlot.FEET));
    }

    private static boolean isPelagiumItem(ItemStack stack) {
        return stack.m_150930_(WaterDragonItems.PELAGIUM_HELMET.get())
            || stack.m_150930_(WaterDragonItems.PELAGIUM_CHESTPLATE.get())
            || stack.m_150930_(WaterDragonItems.PELAGIUM_LEGGINGS.get())
            || stack.m_150930_(WaterDragonItems.PELAGIUM_BOOTS.get());
    }
}
