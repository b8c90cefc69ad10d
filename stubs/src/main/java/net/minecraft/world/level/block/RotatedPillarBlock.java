// Stand-in for Minecraft's RotatedPillarBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class RotatedPillarBlock {
}
