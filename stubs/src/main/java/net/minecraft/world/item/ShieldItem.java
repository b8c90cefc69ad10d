// Stand-in for Minecraft's ShieldItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class ShieldItem {
}
