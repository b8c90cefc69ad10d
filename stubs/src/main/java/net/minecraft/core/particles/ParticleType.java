// Stand-in for Minecraft's ParticleType: only the members calbero calls or overrides.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {
    }
}
