// Stand-in for Minecraft's SnowLayerBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class SnowLayerBlock {
}
