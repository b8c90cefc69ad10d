// Stand-in for Minecraft's SimpleParticleType: only the members calbero calls or overrides.
package net.minecraft.core.particles;

// a particle type without parameters: it is its own options
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }

    @Override
    public SimpleParticleType getType() {
        return this;
    }
}
