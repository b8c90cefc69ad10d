// Stand-in for Minecraft's ChestBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class ChestBlock {
}
