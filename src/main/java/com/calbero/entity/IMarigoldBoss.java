/*
 * Defines the shared contract and static damage helpers for the marigold boss dragons.
 * Implementers report whether they are a boss, expose an arena anchor and can be told to stand
 * down. capHitDamage clamps incoming hit damage to fixed caps, and isTamedDragonDamage inspects
 * both entities of a DamageSource through isTamedDragon.
 */
package com.calbero.entity;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.calbero.registry.WaterDragonItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * Marks the marigold boss dragons and provides helpers for capping
 * per-hit damage and detecting damage dealt by tamed dragons.
 */
public interface IMarigoldBoss {

    /**
     * The cap for every hit that does not qualify for the Orion cap, including hits on targets
     * that don't implement this interface.
     */
    float MAX_DAMAGE_PER_HIT = 16.0F;

    /**
     * Per-hit cap against a marigold boss when the attacker holds the
     * Orion item in the main hand.
     */
    float ORION_MAX_DAMAGE_PER_HIT = 20.0F;

    /** Damage multiplier for tamed dragons. */
    float TAMED_DRAGON_DAMAGE_MULTIPLIER = 0.15F;

    /** @return true if this entity is one of the marigold boss dragons. */
    boolean isMarigoldBoss();

    /** @return the boss arena anchor block. */
    BlockPos getArenaOrigin();

    /** Makes the boss stand down. */
    void standDown();

    /**
     * Helper: cap {@code amount} to {@link #ORION_MAX_DAMAGE_PER_HIT} if the
     * target implements this interface and the direct attacker is a player
     * holding the Orion item; otherwise cap it to {@link #MAX_DAMAGE_PER_HIT}.
     */
    static float capHitDamage(Entity target, DamageSource source, float amount) {
        // Example: 30 damage from a player holding ORION in the main hand against a boss returns
        // 20. The same hit without ORION, or against a non-boss, returns 16. A 10-damage hit
        // passes through unchanged either way.
        if (target instanceof IMarigoldBoss
                && source.m_7640_() instanceof Player player
                && player.m_21205_().m_150930_(WaterDragonItems.ORION.get())) {
            return Math.min(amount, ORION_MAX_DAMAGE_PER_HIT);
        }
        return Math.min(amount, MAX_DAMAGE_PER_HIT);
    }

    /** True if the direct or causing entity of the damage is a tamed dragon. */
    static boolean isTamedDragonDamage(DamageSource source) {
        // Checking both entities catches hits where only one of the two is the dragon.
        Entity direct = source.m_7640_();
        Entity owner = source.m_7639_();
        return isTamedDragon(direct) || isTamedDragon(owner);
    }

    static boolean isTamedDragon(Entity entity) {
        // instanceof is false for null, so a source that lacks either entity simply counts as not
        // tamed.
        return entity instanceof EntityDragonBase dragon && dragon.m_21824_();
    }
}
