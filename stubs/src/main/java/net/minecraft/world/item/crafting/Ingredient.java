// Stand-in for Minecraft's Ingredient: only the members calbero calls or overrides.
package net.minecraft.world.item.crafting;

public class Ingredient {
}
