// Stand-in for Minecraft's Ghast: only the members calbero calls or overrides.
package net.minecraft.world.entity.monster;

public class Ghast {
}
