// Stand-in for Minecraft's SimpleContainer: only the members calbero calls or overrides.
package net.minecraft.world;

public interface SimpleContainer {
}
