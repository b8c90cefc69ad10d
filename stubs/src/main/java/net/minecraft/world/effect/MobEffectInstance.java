// Stand-in for Minecraft's MobEffectInstance: only the members calbero calls or overrides.
package net.minecraft.world.effect;

public class MobEffectInstance {
}
