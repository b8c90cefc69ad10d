// Stand-in for Minecraft's ItemStack: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class ItemStack {
}
