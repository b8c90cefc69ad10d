// Stand-in for Minecraft's ItemInHandLayer: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity.layers;

public class ItemInHandLayer<T, U> {
}
