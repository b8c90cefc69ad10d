// Stand-in for Forge's SubscribeEvent: only the members calbero calls or overrides.
package net.minecraftforge.eventbus.api;

public @interface SubscribeEvent {
}
