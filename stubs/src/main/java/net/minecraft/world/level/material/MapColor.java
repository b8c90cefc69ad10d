// Stand-in for Minecraft's MapColor: only the members calbero calls or overrides.
package net.minecraft.world.level.material;

public class MapColor {
}
