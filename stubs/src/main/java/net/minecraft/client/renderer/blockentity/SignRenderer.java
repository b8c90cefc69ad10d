// Stand-in for Minecraft's SignRenderer: only the members calbero calls or overrides.
package net.minecraft.client.renderer.blockentity;

public class SignRenderer {
}
