// Stand-in for Minecraft's SwordItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class SwordItem {
}
