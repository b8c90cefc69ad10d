// Stand-in for Minecraft's FeaturePlaceContext: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.feature;

public class FeaturePlaceContext<T> {
}
