/*
 * Implements a harmful effect that, on one side only, hurts the afflicted entity every 10 ticks
 * and wears one durability point off each damageable armor piece a player wears every 20 ticks.
 * m_6584_ accepts every duration and amplifier, so all timing is left to the modulo checks in
 * m_6742_. Both checks use the counter read into tick.
 */
package com.calbero.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Conflicting Wills - harmful status effect.
 * Periodically injures the afflicted and damages a player's worn armor. Damage
 * scales with amplifier.
 */
public class MobEffectConflictingWills extends MobEffect {

    public static final int COLOR = 0x990000;

    /** Hex pulse: every 10 ticks the target takes damage, scaled by amplifier. */
    private static final int DAMAGE_INTERVAL_TICKS = 10;
    private static final float DAMAGE_PER_PULSE = 1.0F;
    /** Gear condition loss: every 20 ticks, one point of durability per worn damageable piece. */
    private static final int ARMOR_INTERVAL_TICKS = 20;
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    public MobEffectConflictingWills() {
        super(MobEffectCategory.HARMFUL, COLOR);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Returns early wherever f_46443_ is set, so the pulses and the armor wear are applied on
        // one side only.
        if (entity.m_9236_().f_46443_) {
            return;
        }
        int tick = entity.f_19797_;
        if (tick % DAMAGE_INTERVAL_TICKS == 0) {
            // Amplifier 0 gives 1.0 damage per pulse, and amplifier 2 gives 3.0.
            entity.m_6469_(entity.m_269291_().m_269425_(), DAMAGE_PER_PULSE + amplifier);
        }
        // Both checks share one counter, so on ticks divisible by 20 a player takes a damage pulse
        // and armor wear in the same call.
        if (entity instanceof Player player && tick % ARMOR_INTERVAL_TICKS == 0) {
            damageArmor(player);
        }
    }

    /**
     * Walks the four slots in ARMOR_SLOTS order and skips empty slots and items without
     * durability. A player in a full damageable set therefore loses four durability points every
     * 20 ticks.
     */
    private static void damageArmor(Player player) {
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack armor = player.m_6844_(slot);
            if (!armor.m_41619_() && armor.m_41763_()) {
                armor.m_41622_(1, player, wearer -> wearer.m_21166_(slot));
            }
        }
    }
}
