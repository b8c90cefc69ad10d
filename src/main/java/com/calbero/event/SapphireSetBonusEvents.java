/*
 * Gives a player wearing all four sapphire pieces two kinds of fire protection. At the end of each
 * tick where the level's f_46443_ flag is false, a positive fire timer is set back to zero. Any
 * attack whose source passes isFireDamage is canceled. Both handlers share the same slot-by-slot
 * set check.
 */
package com.calbero.event;

import com.github.alexthe666.iceandfire.misc.IafDamageRegistry;
import com.calbero.registry.WaterDragonItems;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class SapphireSetBonusEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Returns early when the level's f_46443_ flag is true, leaving the timer untouched there.
        if (event.player.m_9236_().f_46443_) return;

        Player player = event.player;

        // reset fire timer every tick while wearing full set
        if (isWearingFullSapphireSet(player) && player.m_20094_() > 0) {
            player.m_7311_(0);
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        Entity entity = event.getEntity();
        if (!(entity instanceof Player player)) return;

        if (isWearingFullSapphireSet(player)) {
            // Cancellation covers both tests in isFireDamage, so a matching hit deals no damage.
            if (isFireDamage(event.getSource())) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Either test is enough: a source of DRAGON_FIRE_TYPE counts even when it is outside the
     * f_268745_ tag.
     */
    private static boolean isFireDamage(DamageSource source) {
        return source.m_269533_(DamageTypeTags.f_268745_) ||
               source.m_276093_(IafDamageRegistry.DRAGON_FIRE_TYPE);
    }

    private static boolean isWearingFullSapphireSet(Player player) {
        return isSapphireItem(player.m_6844_(EquipmentSlot.HEAD)) &&
               isSapphireItem(player.m_6844_(EquipmentSlot.CHEST)) &&
               isSapphireItem(player.m_6844_(EquipmentSlot.LEGS)) &&
               isSapphireItem(player.m_6844_(EquipmentSlot.FEET));
    }

    /**
     * Any sapphire piece is accepted in any of the four slots checked by isWearingFullSapphireSet.
     */
    private static boolean isSapphireItem(ItemStack stack) {
        return stack.m_150930_(WaterDragonItems.SAPPHIRE_HELMET.get()) ||
               stack.m_150930_(WaterDragonItems.SAPPHIRE_CHESTPLATE.get()) ||
               stack.m_150930_(WaterDragonItems.SAPPHIRE_LEGGINGS.get()) ||
               stack.m_150930_(WaterDragonItems.SAPPHIRE_BOOTS.get());
    }
}
