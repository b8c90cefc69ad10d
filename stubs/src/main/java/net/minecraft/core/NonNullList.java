// Stand-in for Minecraft's NonNullList: only the members calbero calls or overrides.
package net.minecraft.core;

public class NonNullList<T> {
}
