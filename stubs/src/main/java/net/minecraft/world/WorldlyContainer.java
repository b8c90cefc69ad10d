// Stand-in for Minecraft's WorldlyContainer: only the members calbero calls or overrides.
package net.minecraft.world;

public interface WorldlyContainer {
}
