// Stand-in for Minecraft's DamageSource: only the members calbero calls or overrides.
package net.minecraft.world.damagesource;

public class DamageSource {
}
