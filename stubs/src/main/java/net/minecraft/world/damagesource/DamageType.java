// Stand-in for Minecraft's DamageType: only the members calbero calls or overrides.
package net.minecraft.world.damagesource;

public class DamageType {
}
