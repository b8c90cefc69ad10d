// Stand-in for Minecraft's EntityRenderDispatcher: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity;

public class EntityRenderDispatcher {
}
