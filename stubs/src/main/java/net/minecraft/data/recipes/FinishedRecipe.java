// Stand-in for Minecraft's FinishedRecipe: only the members calbero calls or overrides.
package net.minecraft.data.recipes;

public interface FinishedRecipe {
}
