// Stand-in for Minecraft's StructureType: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure;

public class StructureType<T> {
}
