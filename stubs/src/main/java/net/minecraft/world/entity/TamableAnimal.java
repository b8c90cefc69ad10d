// Stand-in for Minecraft's TamableAnimal: only the members calbero calls or overrides.
package net.minecraft.world.entity;

public class TamableAnimal {
}
