// Stand-in for Minecraft's RecipeType: only the members calbero calls or overrides.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
}
