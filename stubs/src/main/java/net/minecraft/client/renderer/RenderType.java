// Stand-in for Minecraft's RenderType: only the members calbero calls or overrides.
package net.minecraft.client.renderer;

public class RenderType {
}
