// Stand-in for Minecraft's ItemLike: only the members calbero calls or overrides.
package net.minecraft.world.level;

public class ItemLike {
}
