// Stand-in for Minecraft's RenderLayer: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity.layers;

public class RenderLayer<T, U> {
}
