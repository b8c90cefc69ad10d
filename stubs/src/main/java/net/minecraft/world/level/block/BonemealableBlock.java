// Stand-in for Minecraft's BonemealableBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public interface BonemealableBlock {
}
