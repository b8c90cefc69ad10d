// Stand-in for Minecraft's BlockItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class BlockItem {
}
