// Stand-in for Forge's ItemTooltipEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity.player;

public class ItemTooltipEvent {
}
