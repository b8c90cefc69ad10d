// Stand-in for Minecraft's StructurePiece: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
    protected final StructurePieceType type;
    protected int genDepth;
    protected BoundingBox f_73383_;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox box) {
        this.type = type;
        this.genDepth = genDepth;
        this.f_73383_ = box;
    }

    // Reads what createTag writes: the box as six ints under "BB" and the depth under "GD".
    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), readBox(tag));
    }

    private static BoundingBox readBox(CompoundTag tag) {
        CompoundTag bb = tag.m_128469_("BB");
        return new BoundingBox(bb.m_128451_("x0"), bb.m_128451_("y0"), bb.m_128451_("z0"),
                bb.m_128451_("x1"), bb.m_128451_("y1"), bb.m_128451_("z1"));
    }

    /**
     * Writes no "id" or "O" entries, and the box as six named ints rather than Minecraft's int
     * array.
     */
    public CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        CompoundTag bb = new CompoundTag();
        bb.m_128405_("x0", f_73383_.m_162395_());
        bb.m_128405_("y0", f_73383_.m_162396_());
        bb.m_128405_("z0", f_73383_.m_162398_());
        bb.m_128405_("x1", f_73383_.m_162399_());
        bb.m_128405_("y1", f_73383_.m_162400_());
        bb.m_128405_("z1", f_73383_.m_162401_());
        tag.m_128365_("BB", bb);
        tag.m_128405_("GD", genDepth);
        m_183620_(context, tag);
        return tag;
    }

    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                                   RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot);

    public BoundingBox m_73547_() {
        return f_73383_;
    }

    // Where a locate search points: the box centre.
    public BlockPos m_142171_() {
        // Minecraft takes the box centre min + (max - min + 1) / 2, so x 0 to 3 gives 2 there but
        // 1 here.
        return new BlockPos((f_73383_.m_162395_() + f_73383_.m_162399_()) / 2,
                (f_73383_.m_162396_() + f_73383_.m_162400_()) / 2, (f_73383_.m_162398_() + f_73383_.m_162401_()) / 2);
    }
}
