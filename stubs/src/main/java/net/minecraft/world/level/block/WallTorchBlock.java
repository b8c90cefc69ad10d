// Stand-in for Minecraft's WallTorchBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class WallTorchBlock {
}
