// Stand-in for Minecraft's Monster: only the members calbero calls or overrides.
package net.minecraft.world.entity.monster;

public class Monster {
}
