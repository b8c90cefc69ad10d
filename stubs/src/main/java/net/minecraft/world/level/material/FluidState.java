// Stand-in for Minecraft's FluidState: only the members calbero calls or overrides.
package net.minecraft.world.level.material;

public class FluidState {
}
