// Stand-in for Minecraft's StructurePieceType: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceType {
    public static class ContextlessType {
    }
}
