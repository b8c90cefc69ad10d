// Stand-in for Minecraft's ModelLayers: only the members calbero calls or overrides.
package net.minecraft.client.model.geom;

public class ModelLayers {
}
