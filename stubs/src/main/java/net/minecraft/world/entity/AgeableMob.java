// Stand-in for Minecraft's AgeableMob: only the members calbero calls or overrides.
package net.minecraft.world.entity;

public class AgeableMob {
}
