// Stand-in for Minecraft's FeatureConfiguration: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
