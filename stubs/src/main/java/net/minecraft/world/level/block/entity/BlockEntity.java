// Stand-in for Minecraft's BlockEntity: only the members calbero calls or overrides.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
