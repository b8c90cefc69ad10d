// Stand-in for Minecraft's BlockState: only the members calbero calls or overrides.
package net.minecraft.world.level.block.state;

public class BlockState {
}
