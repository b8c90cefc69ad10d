// Stand-in for Ice and Fire's IafDragonLogic: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class IafDragonLogic {
    protected final EntityDragonBase dragon;

    public IafDragonLogic(EntityDragonBase dragon) {
        this.dragon = dragon;
    }

    /** Deals a dragon's melee hit as a mob attack by the dragon. */
    public boolean attackTarget(Entity target, Player ridingPlayer, float damage) {
        return target.m_6469_(this.dragon.m_269291_().m_269333_(this.dragon), damage);
    }
}
