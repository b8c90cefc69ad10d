// Stand-in for Minecraft's Animal: only the members calbero calls or overrides.
package net.minecraft.world.entity.animal;

public class Animal {
}
