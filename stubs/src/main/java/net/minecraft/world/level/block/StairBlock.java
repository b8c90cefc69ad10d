// Stand-in for Minecraft's StairBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class StairBlock {
}
