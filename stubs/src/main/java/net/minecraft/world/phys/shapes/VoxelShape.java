// Stand-in for Minecraft's VoxelShape: only the members calbero calls or overrides.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
}
