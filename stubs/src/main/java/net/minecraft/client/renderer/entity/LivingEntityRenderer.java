// Stand-in for Minecraft's LivingEntityRenderer: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity;

public class LivingEntityRenderer {
}
