// Stand-in for Minecraft's WallSignBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class WallSignBlock {
}
