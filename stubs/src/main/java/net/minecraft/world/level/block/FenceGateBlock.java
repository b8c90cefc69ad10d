// Stand-in for Minecraft's FenceGateBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class FenceGateBlock {
}
