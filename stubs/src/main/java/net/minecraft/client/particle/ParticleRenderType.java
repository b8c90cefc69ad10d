// Stand-in for Minecraft's ParticleRenderType: only the members calbero calls or overrides.
package net.minecraft.client.particle;

public class ParticleRenderType {
}
