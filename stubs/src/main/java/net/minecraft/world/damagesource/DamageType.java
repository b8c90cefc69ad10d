// Stand-in for Minecraft's DamageType: only the members calbero calls or overrides.
package net.minecraft.world.damagesource;

/** A damage type as its data file gives it: message id and exhaustion. */
public record DamageType(String msgId, float exhaustion) {
}
