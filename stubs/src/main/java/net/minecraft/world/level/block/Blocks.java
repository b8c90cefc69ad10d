// Stand-in for Minecraft's Blocks: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class Blocks {
}
