// Stand-in for Ice and Fire's DragonFireEvent: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.api.event;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the Forge bus where a dragon breathes at a point; cancelling stops the breath. */
@Cancelable
public class DragonFireEvent extends Event {
    private final EntityDragonBase dragon;
    private final double targetX;
    private final double targetY;
    private final double targetZ;

    public DragonFireEvent(EntityDragonBase dragon, double targetX, double targetY, double targetZ) {
        this.dragon = dragon;
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
    }
}
