// Stand-in for Minecraft's BaseContainerBlockEntity: only the members calbero calls or overrides.
package net.minecraft.world.level.block.entity;

public class BaseContainerBlockEntity {
}
