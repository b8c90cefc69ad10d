// Stand-in for Forge's MinecraftForge: only the members calbero calls or overrides.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game bus: gameplay events (hurt, tick, tooltip...) are posted here. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
