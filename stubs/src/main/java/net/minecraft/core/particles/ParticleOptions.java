// Stand-in for Minecraft's ParticleOptions: only the members calbero calls or overrides.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
