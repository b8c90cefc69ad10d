// Stand-in for Forge's LivingKnockBackEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity.living;

public class LivingKnockBackEvent {
}
