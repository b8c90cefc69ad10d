// Stand-in for Minecraft's AxeItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class AxeItem {
}
