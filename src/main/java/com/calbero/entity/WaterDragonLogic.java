/*
 * Dragon logic subclass whose attackTarget deals the water dragon drowning damage type, from the
 * dragon, to whatever it hits.
 */
package com.calbero.entity;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafDragonLogic;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class WaterDragonLogic extends IafDragonLogic {
    private final EntityDragonBase dragon;

    public WaterDragonLogic(EntityDragonBase dragon) {
        super(dragon);
        this.dragon = dragon;
    }

    @Override
    public boolean attackTarget(Entity target, Player ridingPlayer, float damage) {
        // ridingPlayer is ignored, and the returned flag is whatever the target's m_6469_ reports.
        return target.m_6469_(
                WaterDragonDamageSources.drownedOnLand(this.dragon),
                damage
        );
    }
}
