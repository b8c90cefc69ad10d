// Stand-in for Minecraft's Stray: only the members calbero calls or overrides.
package net.minecraft.world.entity.monster;

public class Stray {
}
