// Stand-in for Forge's EntityMountEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity;

public class EntityMountEvent {
}
