// Stand-in for Minecraft's Blaze: only the members calbero calls or overrides.
package net.minecraft.world.entity.monster;

public class Blaze {
}
