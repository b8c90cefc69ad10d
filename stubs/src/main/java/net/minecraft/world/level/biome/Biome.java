// Stand-in for Minecraft's Biome: only the members calbero calls or overrides.
package net.minecraft.world.level.biome;

public class Biome {
}
