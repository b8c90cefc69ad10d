/*
 * Works like the Burning Soul handler but for the Corrupted Soul effect: hurt damage to an entity
 * under that effect, from a source with the tag f_268745_, is multiplied by 1.5.
 */
package com.calbero.event;

import com.calbero.registry.WaterDragonEffects;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class CorruptedSoulEvents {

    private static final float FIRE_DAMAGE_MULTIPLIER = 1.5f;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        if (!entity.m_21023_(WaterDragonEffects.CORRUPTED_SOUL.get())) return;

        if (!event.getSource().m_269533_(DamageTypeTags.f_268745_)) return;

        // Example: 4 damage becomes 6. An entity under both soul effects takes 3 times the damage,
        // because each handler multiplies on its own.
        event.setAmount(event.getAmount() * FIRE_DAMAGE_MULTIPLIER);
    }
}
