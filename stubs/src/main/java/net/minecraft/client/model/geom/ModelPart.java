// Stand-in for Minecraft's ModelPart: only the members calbero calls or overrides.
package net.minecraft.client.model.geom;

public class ModelPart {
}
