/*
 * Halves knockback from water dragons, tracing each knockback event back to the victim's last
 * damage source to find the attacker.
 */
package com.calbero.event;

import com.calbero.entity.EntityWaterDragon;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public final class WaterDragonCombatEvents {

    private WaterDragonCombatEvents() {}

    /** Halves knockback dealt by water dragons. */
    @SubscribeEvent
    public static void onLivingKnockBack(LivingKnockBackEvent event) {
        LivingEntity victim = event.getEntity();
        // The knockback event carries no attacker, so use the victim's last damage source.
        DamageSource src = victim.m_21225_();
        // With no recorded damage there is no attacker to check, so the strength stays as it is.
        if (src == null) {
            return;
        }
        if (src.m_7639_() instanceof EntityWaterDragon) {
            // For example, a strength of 0.8 becomes 0.4.
            event.setStrength(event.getStrength() * 0.5f);
        }
    }
}
