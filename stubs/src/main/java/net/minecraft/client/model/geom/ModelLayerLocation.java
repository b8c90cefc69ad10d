// Stand-in for Minecraft's ModelLayerLocation: only the members calbero calls or overrides.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
}
