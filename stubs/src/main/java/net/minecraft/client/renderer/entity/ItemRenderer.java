// Stand-in for Minecraft's ItemRenderer: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity;

public class ItemRenderer {
}
