// Stand-in for Minecraft's ChestBlockEntity: only the members calbero calls or overrides.
package net.minecraft.world.level.block.entity;

public class ChestBlockEntity {
}
