/*
 * Cancels an attack on a player whose four armor slots all hold ruby pieces when the damage source
 * is of the dragon ice type, so that hit deals nothing; all other damage passes through.
 */
package com.calbero.event;

import com.github.alexthe666.iceandfire.misc.IafDamageRegistry;
import com.calbero.registry.WaterDragonItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class RubySetBonusEvents {

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        Entity entity = event.getEntity();
        if (!(entity instanceof Player player)) return;

        boolean fullSet = isWearingFullRubySet(player);

        if (fullSet) {
            // cancel ice dragon damage
            if (event.getSource().m_276093_(IafDamageRegistry.DRAGON_ICE_TYPE)) {
                // Canceling the attack event stops the hit before any damage is applied.
                event.setCanceled(true);
            }
        }
    }

    /**
     * All four slots must pass, and && stops at the first slot that fails.
     */
    private static boolean isWearingFullRubySet(Player player) {
        return isRubyItem(player.m_6844_(EquipmentSlot.HEAD)) &&
               isRubyItem(player.m_6844_(EquipmentSlot.CHEST)) &&
               isRubyItem(player.m_6844_(EquipmentSlot.LEGS)) &&
               isRubyItem(player.m_6844_(EquipmentSlot.FEET));
    }

    /**
     * Matches any of the four ruby pieces, so this check does not tie a piece to its slot.
     */
    private static boolean isRubyItem(ItemStack stack) {
        return stack.m_150930_(WaterDragonItems.RUBY_HELMET.get()) ||
               stack.m_150930_(WaterDragonItems.RUBY_CHESTPLATE.get()) ||
               stack.m_150930_(WaterDragonItems.RUBY_LEGGINGS.get()) ||
               stack.m_150930_(WaterDragonItems.RUBY_BOOTS.get());
    }
}
