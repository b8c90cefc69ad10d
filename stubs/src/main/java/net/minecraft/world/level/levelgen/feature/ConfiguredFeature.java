// Stand-in for Minecraft's ConfiguredFeature: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.feature;

public class ConfiguredFeature<T, U> {
}
