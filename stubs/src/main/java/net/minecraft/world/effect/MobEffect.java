// Stand-in for Minecraft's MobEffect: only the members calbero calls or overrides.
package net.minecraft.world.effect;

public class MobEffect {
}
