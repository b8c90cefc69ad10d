// Stand-in for Minecraft's TreeDecoratorType: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.feature.treedecorators;

public class TreeDecoratorType<T> {
}
