// Stand-in for Minecraft's ResourceLocation: only the members calbero calls or overrides.
package net.minecraft.resources;

public class ResourceLocation {
}
