// Stand-in for Forge's LivingAttackEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity.living;

public class LivingAttackEvent {
}
