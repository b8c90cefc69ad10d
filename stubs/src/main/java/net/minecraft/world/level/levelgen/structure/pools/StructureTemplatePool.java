// Stand-in for Minecraft's StructureTemplatePool: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure.pools;

public class StructureTemplatePool {
}
