// Stand-in for Forge's EntityAttributeCreationEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity;

public class EntityAttributeCreationEvent {
}
