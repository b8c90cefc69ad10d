// Stand-in for Minecraft's FenceBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class FenceBlock {
}
