// Stand-in for Forge's LivingDeathEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity.living;

public class LivingDeathEvent {
}
