// Stand-in for Ice and Fire's DragonFireEvent: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.api.event;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the Forge bus where a dragon breathes at a point; cancelling stops the breath (no listener reads its data). */
@Cancelable
public class DragonFireEvent extends Event {
    public DragonFireEvent(EntityDragonBase dragon, double targetX, double targetY, double targetZ) {
    }
}
