// Stand-in for Minecraft's Biomes: only the members calbero calls or overrides.
package net.minecraft.world.level.biome;

public class Biomes {
}
