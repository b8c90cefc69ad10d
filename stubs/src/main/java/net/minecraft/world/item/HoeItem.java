// Stand-in for Minecraft's HoeItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class HoeItem {
}
