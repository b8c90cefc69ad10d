// Stand-in for Minecraft's StructurePiece: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure;

public class StructurePiece {
}
