// Stand-in for Minecraft's EntityRenderer: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity;

public class EntityRenderer<T> {
}
