// Stand-in for Minecraft's RenderLayerParent: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity;

public class RenderLayerParent<T, U> {
}
