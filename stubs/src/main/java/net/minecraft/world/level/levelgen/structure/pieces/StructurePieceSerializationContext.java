// Stand-in for Minecraft's StructurePieceSerializationContext: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure.pieces;

public record StructurePieceSerializationContext() {
}
