// Stand-in for Minecraft's AbstractMegaTreeGrower: only the members calbero calls or overrides.
package net.minecraft.world.level.block.grower;

public class AbstractMegaTreeGrower {
}
