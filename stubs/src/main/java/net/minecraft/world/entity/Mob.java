// Stand-in for Minecraft's Mob: only the members calbero calls or overrides.
package net.minecraft.world.entity;

public class Mob {
}
