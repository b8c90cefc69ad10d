/*
 * Makes a full aquamarine armor set immune to water dragon drowning damage. onLivingAttack filters
 * to players and requires aquamarine items in all four armor slots. It then cancels the attack if
 * the source matches either a source built by drownedOnLand or the WATER_DRAGON_DROWN type.
 */
package com.calbero.event;

import com.calbero.entity.WaterDragonDamageSources;
import com.calbero.registry.WaterDragonItems;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class AquamarineSetBonusEvents {

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (!isWearingFullAquamarineSet(player)) {
            return;
        }
        net.minecraft.world.damagesource.DamageSource drownedOnLandSource =
                WaterDragonDamageSources.drownedOnLand(player.m_9236_());
        // The first test compares references with ==, so it matches only if drownedOnLand returns
        // the very instance carried by the event. The type test on the next line catches any
        // source of the WATER_DRAGON_DROWN type either way.
        if (event.getSource() == drownedOnLandSource
                || event.getSource().m_276093_(WaterDragonDamageSources.WATER_DRAGON_DROWN)) {
            event.setCanceled(true);
        }
    }

    private static boolean isWearingFullAquamarineSet(Player player) {
        return isAquamarineItem(player.m_6844_(EquipmentSlot.HEAD))
                && isAquamarineItem(player.m_6844_(EquipmentSlot.CHEST))
                && isAquamarineItem(player.m_6844_(EquipmentSlot.LEGS))
                && isAquamarineItem(player.m_6844_(EquipmentSlot.FEET));
    }

    private static boolean isAquamarineItem(net.minecraft.world.item.ItemStack stack) {
        // Any of the four aquamarine items satisfies any slot's check, the same as the amethyst
        // set.
        return stack.m_150930_(WaterDragonItems.AQUAMARINE_HELMET.get())
                || stack.m_150930_(WaterDragonItems.AQUAMARINE_CHESTPLATE.get())
                || stack.m_150930_(WaterDragonItems.AQUAMARINE_LEGGINGS.get())
                || stack.m_150930_(WaterDragonItems.AQUAMARINE_BOOTS.get());
    }
}
