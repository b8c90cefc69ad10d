// Stand-in for Minecraft's TagKey: only the members calbero calls or overrides.
package net.minecraft.tags;

public class TagKey<T> {
}
