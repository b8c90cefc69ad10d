// Stand-in for Minecraft's EntityRendererProvider: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity;

public class EntityRendererProvider {
    public static class Context {
    }
}
