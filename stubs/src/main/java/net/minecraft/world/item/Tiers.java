// Stand-in for Minecraft's Tiers: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class Tiers {
}
