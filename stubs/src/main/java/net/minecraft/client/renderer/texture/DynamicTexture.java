// Stand-in for Minecraft's DynamicTexture: only the members calbero calls or overrides.
package net.minecraft.client.renderer.texture;

public class DynamicTexture {
}
