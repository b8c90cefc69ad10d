// Stand-in for Minecraft's CompoundTag: only the members calbero calls or overrides.
package net.minecraft.nbt;

public class CompoundTag {
}
