// Stand-in for Minecraft's FluidTags: only the members calbero calls or overrides.
package net.minecraft.tags;

public class FluidTags {
}
