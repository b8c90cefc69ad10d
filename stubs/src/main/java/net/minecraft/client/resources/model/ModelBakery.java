// Stand-in for Minecraft's ModelBakery: only the members calbero calls or overrides.
package net.minecraft.client.resources.model;

public class ModelBakery {
}
