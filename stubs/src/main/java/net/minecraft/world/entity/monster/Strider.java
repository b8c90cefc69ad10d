// Stand-in for Minecraft's Strider: only the members calbero calls or overrides.
package net.minecraft.world.entity.monster;

public class Strider {
}
