// Stand-in for Forge's EntityAttributeModificationEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity;

public class EntityAttributeModificationEvent {
}
