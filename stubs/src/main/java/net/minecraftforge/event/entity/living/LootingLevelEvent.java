// Stand-in for Forge's LootingLevelEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity.living;

public class LootingLevelEvent {
}
