// Stand-in for Minecraft's TextureSheetParticle: only the members calbero calls or overrides.
package net.minecraft.client.particle;

public class TextureSheetParticle {
}
