// Stand-in for Forge's PlayerSleepInBedEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity.player;

public class PlayerSleepInBedEvent {
}
