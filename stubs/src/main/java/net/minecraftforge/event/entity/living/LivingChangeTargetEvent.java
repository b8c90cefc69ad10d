// Stand-in for Forge's LivingChangeTargetEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity.living;

public class LivingChangeTargetEvent {
}
