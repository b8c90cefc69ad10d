// Stand-in for Minecraft's Items: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class Items {
}
