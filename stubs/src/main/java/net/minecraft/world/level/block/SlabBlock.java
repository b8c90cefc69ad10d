// Stand-in for Minecraft's SlabBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class SlabBlock {
}
