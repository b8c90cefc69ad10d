// Stand-in for Minecraft's ShovelItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class ShovelItem {
}
