// Stand-in for Forge's LivingDamageEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity.living;

public class LivingDamageEvent {
}
