// Stand-in for Forge's EventPriority: only the members calbero calls or overrides.
package net.minecraftforge.eventbus.api;

public class EventPriority {
}
