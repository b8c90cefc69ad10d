// Stand-in for Minecraft's Container: only the members calbero calls or overrides.
package net.minecraft.world;

public class Container {
}
