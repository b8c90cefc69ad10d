// Stand-in for Minecraft's Recipe: only the members calbero calls or overrides.
package net.minecraft.world.item.crafting;

public interface Recipe<T> {
}
