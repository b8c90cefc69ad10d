// Stand-in for Minecraft's HolderSet: only the members calbero calls or overrides.
package net.minecraft.core;

public class HolderSet<T> {
}
