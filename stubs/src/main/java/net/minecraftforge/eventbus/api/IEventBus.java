// Stand-in for Forge's IEventBus: only the members calbero calls or overrides.
package net.minecraftforge.eventbus.api;

public class IEventBus {
}
