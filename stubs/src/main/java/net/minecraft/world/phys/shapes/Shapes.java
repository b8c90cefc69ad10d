// Stand-in for Minecraft's Shapes: only the members calbero calls or overrides.
package net.minecraft.world.phys.shapes;

public class Shapes {
}
