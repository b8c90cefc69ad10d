// Stand-in for Minecraft's ItemProperties: only the members calbero calls or overrides.
package net.minecraft.client.renderer.item;

public class ItemProperties {
}
