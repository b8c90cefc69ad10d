// Stand-in for Minecraft's StructureStart: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
}
