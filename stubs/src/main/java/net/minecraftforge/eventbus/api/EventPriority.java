// Stand-in for Forge's EventPriority: only the members calbero calls or overrides.
package net.minecraftforge.eventbus.api;

/** Listeners run in declaration order: HIGHEST first. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
