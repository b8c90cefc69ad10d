// Stand-in for Minecraft's MobEffectCategory: only the members calbero calls or overrides.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL
}
