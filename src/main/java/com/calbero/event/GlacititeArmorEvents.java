/*
 * Server-side freeze retaliation for the full Glacitite set. onLivingHurt checks
 * isWearingFullGlacitite on the hurt entity, then freezes the living attacker for 300 ticks
 * through the entity data capability.
 */
package com.calbero.event;

import com.github.alexthe666.iceandfire.entity.props.EntityDataProvider;
import com.calbero.item.GlacititeArmor;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public final class GlacititeArmorEvents {
    private GlacititeArmorEvents() {
    }

    /**
     * Freezes any living attacker that hurts an entity wearing the full Glacitite set.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity living = event.getEntity();
        if (living.m_9236_().f_46443_) {
            return;
        }
        if (!isWearingFullGlacitite(living)) {
            return;
        }
        // The attacker comes from the source's m_7639_. A missing or non-living attacker, or
        // self-inflicted damage, causes no freeze.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)
                || attacker == living) {
            return;
        }
        EntityDataProvider.getCapability(attacker)
                .ifPresent(cap -> cap.frozenData.setFrozen(attacker, 300));
    }

    /**
     * Every armor-type slot must hold a GlacititeArmor item, and the first slot that does not
     * returns false. Non-armor slots, such as the hands, are skipped.
     */
    public static boolean isWearingFullGlacitite(LivingEntity entity) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) {
                continue;
            }
            ItemStack stack = entity.m_6844_(slot);
            if (!(stack.m_41720_() instanceof GlacititeArmor)) {
                return false;
            }
        }
        return true;
    }
}
