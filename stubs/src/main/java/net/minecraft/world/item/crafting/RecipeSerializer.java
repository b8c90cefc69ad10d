// Stand-in for Minecraft's RecipeSerializer: only the members calbero calls or overrides.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T> {
}
