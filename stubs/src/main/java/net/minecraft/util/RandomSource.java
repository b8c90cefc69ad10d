// Stand-in for Minecraft's RandomSource: only the members calbero calls or overrides.
package net.minecraft.util;

public class RandomSource {
}
