// Stand-in for Minecraft's Tier: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class Tier {
}
