// Stand-in for Minecraft's MeshDefinition: only the members calbero calls or overrides.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
}
