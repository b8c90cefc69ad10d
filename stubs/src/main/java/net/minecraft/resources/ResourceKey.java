// Stand-in for Minecraft's ResourceKey: only the members calbero calls or overrides.
package net.minecraft.resources;

public class ResourceKey<T> {
}
