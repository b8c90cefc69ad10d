// Stand-in for Minecraft's NoiseColumn: only the members calbero calls or overrides.
package net.minecraft.world.level;

public class NoiseColumn {
}
