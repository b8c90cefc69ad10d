/*
 * Keeps two counters per dragon that decide when its current target is cleared, and clamps its
 * follow range on every call. On the server, tick first caps the attribute. It then resets on a
 * null target, or one whose m_6084_ is false, counts ticks spent beyond range, or samples line of
 * sight every fifth tick. Clearing the target always resets both counters, so the next target
 * starts fresh.
 */
package com.calbero.entity;

import com.github.alexthe666.iceandfire.IafConfig;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Keeps dragon AI targets from being tracked indefinitely. The target is dropped when it is
 * <ul>
 *   <li>out of tracking range for {@link #OUT_OF_RANGE_GRACE_TICKS}, or</li>
 *   <li>continuously unseen for {@link #UNSEEN_GRACE_TICKS} via line-of-sight.</li>
 * </ul>
 *
 * Also caps FOLLOW_RANGE at {@link #maxTrackingRange()}.
 */
public final class DragonTracking {

    private static final int OUT_OF_RANGE_GRACE_TICKS = 60;
    private static final int UNSEEN_GRACE_TICKS = 80;
    private static final int SIGHT_CHECK_INTERVAL = 5;

    private int outOfRangeTicks;
    private int unseenTicks;

    /** Max distance a dragon may keep tracking: the IaF target search length, capped at 2048. */
    public static double maxTrackingRange() {
        return Math.min(2048.0D, IafConfig.dragonTargetSearchLength);
    }

    public void tick(EntityDragonBase dragon) {
        if (dragon.m_9236_().f_46443_) {
            return;
        }

        // The cap is applied before the target checks, so it still runs while the dragon has no
        // target.
        capFollowRange(dragon);

        LivingEntity target = dragon.m_5448_();
        if (target == null || !target.m_6084_()) {
            reset();
            return;
        }

        double range = maxTrackingRange();
        // The distance is compared against range squared; a range of 256 gives a threshold of
        // 65536. After 60 consecutive ticks beyond that threshold, the target is dropped.
        if (dragon.m_20280_(target) > range * range) {
            outOfRangeTicks++;
            // Unseen time is only gathered while the target is in range, so leaving range restarts
            // the sight count.
            unseenTicks = 0;
            if (outOfRangeTicks >= OUT_OF_RANGE_GRACE_TICKS) {
                dragon.m_6710_(null);
                reset();
            }
            return;
        }
        outOfRangeTicks = 0;

        // Line of sight is sampled only on ticks where the dragon's counter is a multiple of 5,
        // and each miss adds 5. Sixteen misses in a row (80 ticks) drop the target, while a single
        // hit clears the count.
        if (dragon.f_19797_ % SIGHT_CHECK_INTERVAL == 0) {
            boolean seen = dragon.canPositionBeSeen(
                    target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
            if (seen) {
                unseenTicks = 0;
            } else {
                unseenTicks += SIGHT_CHECK_INTERVAL;
                if (unseenTicks >= UNSEEN_GRACE_TICKS) {
                    dragon.m_6710_(null);
                    reset();
                }
            }
        }
    }

    public void reset() {
        outOfRangeTicks = 0;
        unseenTicks = 0;
    }

    private static void capFollowRange(EntityDragonBase dragon) {
        AttributeInstance followRange = dragon.m_21051_(Attributes.f_22277_);
        // Only ever lowers the value and never raises it. A dragon without this attribute is
        // skipped.
        if (followRange != null && followRange.m_22115_() > maxTrackingRange()) {
            followRange.m_22100_(maxTrackingRange());
        }
    }
}
