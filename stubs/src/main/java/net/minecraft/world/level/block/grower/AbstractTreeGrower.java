// Stand-in for Minecraft's AbstractTreeGrower: only the members calbero calls or overrides.
package net.minecraft.world.level.block.grower;

public class AbstractTreeGrower {
}
