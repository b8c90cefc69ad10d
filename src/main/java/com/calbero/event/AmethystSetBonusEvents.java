/*
 * Cancels dragon lightning damage for a player whose four armor slots all hold amethyst armor.
 * onLivingAttack first filters to players. It then checks the HEAD, CHEST, LEGS and FEET slots
 * through isWearingFullAmethystSet, and only after that tests the damage type. Non-players and
 * partial sets are never affected.
 */
package com.calbero.event;

import com.github.alexthe666.iceandfire.misc.IafDamageRegistry;
import com.calbero.registry.WaterDragonItems;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class AmethystSetBonusEvents {

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (!isWearingFullAmethystSet(player)) {
            return;
        }
        // The full set blocks dragon lightning damage.
        if (event.getSource().m_276093_(IafDamageRegistry.DRAGON_LIGHTNING_TYPE)) {
            // Cancelling at the attack stage drops the hit before any hurt processing runs. Every
            // other damage type passes through unchanged.
            event.setCanceled(true);
        }
    }

    private static boolean isWearingFullAmethystSet(Player player) {
        return isAmethystItem(player.m_6844_(EquipmentSlot.HEAD))
                && isAmethystItem(player.m_6844_(EquipmentSlot.CHEST))
                && isAmethystItem(player.m_6844_(EquipmentSlot.LEGS))
                && isAmethystItem(player.m_6844_(EquipmentSlot.FEET));
    }

    private static boolean isAmethystItem(net.minecraft.world.item.ItemStack stack) {
        // Any of the four amethyst items satisfies any slot's check, so each slot is not matched
        // against its own piece.
        return stack.m_150930_(WaterDragonItems.AMETHYST_HELMET.get())
                || stack.m_150930_(WaterDragonItems.AMETHYST_CHESTPLATE.get())
                || stack.m_150930_(WaterDragonItems.AMETHYST_LEGGINGS.get())
                || stack.m_150930_(WaterDragonItems.AMETHYST_BOOTS.get());
    }
}
