// Stand-in for Minecraft's NoneFeatureConfiguration: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.feature.configurations;

public class NoneFeatureConfiguration {
}
