// Stand-in for Minecraft's StringTag: only the members calbero calls or overrides.
package net.minecraft.nbt;

public class StringTag {
}
