// Stand-in for Minecraft's MobEffects: only the members calbero calls or overrides.
package net.minecraft.world.effect;

public class MobEffects {
}
