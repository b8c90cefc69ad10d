// Stand-in for Minecraft's LiquidBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class LiquidBlock {
}
