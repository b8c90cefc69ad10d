// Stand-in for Minecraft's DamageTypes: only the members calbero calls or overrides.
package net.minecraft.world.damagesource;

public class DamageTypes {
}
