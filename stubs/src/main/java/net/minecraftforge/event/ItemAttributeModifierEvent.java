// Stand-in for Forge's ItemAttributeModifierEvent: only the members calbero calls or overrides.
package net.minecraftforge.event;

public class ItemAttributeModifierEvent {
}
