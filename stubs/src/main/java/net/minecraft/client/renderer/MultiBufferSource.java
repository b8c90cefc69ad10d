// Stand-in for Minecraft's MultiBufferSource: only the members calbero calls or overrides.
package net.minecraft.client.renderer;

public class MultiBufferSource {
}
