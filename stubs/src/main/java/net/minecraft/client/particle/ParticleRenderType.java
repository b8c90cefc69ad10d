// Stand-in for Minecraft's ParticleRenderType: only the members calbero calls or overrides.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType f_107430_ = new Named("PARTICLE_SHEET_OPAQUE");
    ParticleRenderType f_107433_ = new Named("CUSTOM");

    record Named(String name) implements ParticleRenderType {
    }
}
