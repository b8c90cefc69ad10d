// Stand-in for Minecraft's ItemEntity: only the members calbero calls or overrides.
package net.minecraft.world.entity.item;

public class ItemEntity {
}
