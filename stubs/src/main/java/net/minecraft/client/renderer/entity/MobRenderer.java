// Stand-in for Minecraft's MobRenderer: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity;

public class MobRenderer<T, U> {
}
