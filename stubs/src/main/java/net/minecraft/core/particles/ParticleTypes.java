// Stand-in for Minecraft's ParticleTypes: only the members calbero calls or overrides.
package net.minecraft.core.particles;

public class ParticleTypes {
}
