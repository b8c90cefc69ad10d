// Stand-in for Minecraft's ListTag: only the members calbero calls or overrides.
package net.minecraft.nbt;

public class ListTag {
}
