// Stand-in for Minecraft's SimpleParticleType: only the members calbero calls or overrides.
package net.minecraft.core.particles;

public class SimpleParticleType {
}
