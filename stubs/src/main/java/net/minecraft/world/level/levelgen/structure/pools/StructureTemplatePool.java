// Stand-in for Minecraft's StructureTemplatePool: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

// A pool of template ids; an id listed n times has weight n.
public record StructureTemplatePool(List<ResourceLocation> templates) {
}
