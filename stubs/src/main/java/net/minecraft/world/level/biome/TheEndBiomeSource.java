// Stand-in for Minecraft's TheEndBiomeSource: only the members calbero calls or overrides.
package net.minecraft.world.level.biome;

public class TheEndBiomeSource {
}
