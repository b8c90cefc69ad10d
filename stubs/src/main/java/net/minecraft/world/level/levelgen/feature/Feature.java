// Stand-in for Minecraft's Feature: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.feature;

public class Feature<T> {
}
