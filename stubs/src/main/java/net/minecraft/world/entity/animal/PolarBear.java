// Stand-in for Minecraft's PolarBear: only the members calbero calls or overrides.
package net.minecraft.world.entity.animal;

public class PolarBear {
}
