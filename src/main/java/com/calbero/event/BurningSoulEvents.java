/*
 * Scales incoming hurt damage for living entities under the Burning Soul effect. When m_21023_
 * reports that effect and the source carries the tag f_268745_, the amount is doubled before it is
 * applied.
 */
package com.calbero.event;

import com.calbero.registry.WaterDragonEffects;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Burning Soul: an entity under this effect takes double damage from fire
 * damage sources.
 */
@Mod.EventBusSubscriber(modid = "calbero")
public class BurningSoulEvents {

    private static final float FIRE_DAMAGE_MULTIPLIER = 2.0f;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        if (!entity.m_21023_(WaterDragonEffects.BURNING_SOUL.get())) return;

        DamageSource source = event.getSource();

        // Only damage tagged as fire is multiplied.
        if (!source.m_269533_(DamageTypeTags.f_268745_)) return;

        // Example: 5 damage becomes 10. CorruptedSoulEvents and DragonBreathProtectionEvents also
        // multiply LivingHurtEvent amounts, so the result does not depend on which handler runs
        // first.
        event.setAmount(event.getAmount() * FIRE_DAMAGE_MULTIPLIER);
    }
}
