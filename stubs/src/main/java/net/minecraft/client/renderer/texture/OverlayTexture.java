// Stand-in for Minecraft's OverlayTexture: only the members calbero calls or overrides.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
}
