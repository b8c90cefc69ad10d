// Stand-in for Minecraft's AbstractTexture: only the members calbero calls or overrides.
package net.minecraft.client.renderer.texture;

public class AbstractTexture {
}
