// Stand-in for Minecraft's StructurePieceType: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure.pieces;

public interface StructurePieceType {
    interface ContextlessType extends StructurePieceType {
        net.minecraft.world.level.levelgen.structure.StructurePiece m_210166_(net.minecraft.nbt.CompoundTag tag);
    }
}
