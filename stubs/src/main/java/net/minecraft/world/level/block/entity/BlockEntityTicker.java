// Stand-in for Minecraft's BlockEntityTicker: only the members calbero calls or overrides.
package net.minecraft.world.level.block.entity;

public class BlockEntityTicker<T> {
}
