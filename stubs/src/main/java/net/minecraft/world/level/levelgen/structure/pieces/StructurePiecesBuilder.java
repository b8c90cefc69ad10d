// Stand-in for Minecraft's StructurePiecesBuilder: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class StructurePiecesBuilder {
    private final List<StructurePiece> pieces = new ArrayList<>();

    public void m_142679_(StructurePiece piece) {
        pieces.add(piece);
    }

    public List<StructurePiece> pieces() {
        return pieces;
    }
}
