// Stand-in for Forge's LivingHurtEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity.living;

public class LivingHurtEvent {
}
