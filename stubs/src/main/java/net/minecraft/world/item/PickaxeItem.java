// Stand-in for Minecraft's PickaxeItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class PickaxeItem {
}
