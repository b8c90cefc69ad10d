// Stand-in for Minecraft's TorchBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class TorchBlock {
}
