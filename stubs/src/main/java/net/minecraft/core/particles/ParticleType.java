// Stand-in for Minecraft's ParticleType: only the members calbero calls or overrides.
package net.minecraft.core.particles;

public class ParticleType<T> {
}
