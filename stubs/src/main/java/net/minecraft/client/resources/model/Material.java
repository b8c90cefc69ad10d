// Stand-in for Minecraft's Material: only the members calbero calls or overrides.
package net.minecraft.client.resources.model;

public class Material {
}
