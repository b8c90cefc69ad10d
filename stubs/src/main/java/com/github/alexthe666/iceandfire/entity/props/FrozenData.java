// Stand-in for Ice and Fire's FrozenData: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity.props;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/** Ice and Fire's freeze: while frozen the entity cannot move; it thaws when the ticks run out. */
public class FrozenData {
    public int frozenTicks;
    public boolean isFrozen;

    public void setFrozen(LivingEntity entity, int ticks) {
        this.frozenTicks = ticks;
        this.isFrozen = ticks > 0;
    }

    public void tickFrozen(LivingEntity entity) {
        if (!this.isFrozen) {
            return;
        }
        if (this.frozenTicks > 0) {
            this.frozenTicks--;
            entity.m_20256_(Vec3.f_82478_);
        }
        if (this.frozenTicks <= 0) {
            this.isFrozen = false;
        }
    }
}
