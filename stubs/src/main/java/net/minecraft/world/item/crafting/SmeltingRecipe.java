// Stand-in for Minecraft's SmeltingRecipe: only the members calbero calls or overrides.
package net.minecraft.world.item.crafting;

public class SmeltingRecipe {
}
