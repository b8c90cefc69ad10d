// Stand-in for Minecraft's JigsawPlacement: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

// The stand-in places only the start element of the pool (no jigsaw connections are followed).
public class JigsawPlacement {
    private static final StructurePieceType POOL_ELEMENT = new StructurePieceType() {
    };

    public static Optional<Structure.GenerationStub> m_227238_(Structure.GenerationContext context,
            Holder<StructureTemplatePool> pool, Optional<ResourceLocation> startJigsaw, int depth, BlockPos pos,
            boolean useExpansionHack, Optional<Heightmap.Types> projectTo, int maxDistance) {
        var ids = pool.value().templates();
        if (ids.isEmpty()) {
            return Optional.empty();
        }
        ResourceLocation id = ids.get(context.f_226626_().m_188503_(ids.size()));
        StructureTemplate template = context.f_226625_().m_230359_(id);
        Vec3i size = template.m_163801_();
        // With projectTo set, Minecraft adds pos's y to the free height at the center of the
        // piece's box; this stub takes the height at pos alone, and it ignores startJigsaw, depth,
        // useExpansionHack and maxDistance.
        int y = projectTo.map(type -> context.f_226622_().m_223235_(pos.m_123341_(), pos.m_123343_(), type,
                context.f_226629_(), context.f_226624_())).orElse(pos.m_123342_());
        BlockPos origin = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
        BoundingBox box = new BoundingBox(origin.m_123341_(), origin.m_123342_(), origin.m_123343_(),
                origin.m_123341_() + Math.max(size.m_123341_(), 1) - 1, origin.m_123342_() + Math.max(size.m_123342_(), 1) - 1,
                origin.m_123343_() + Math.max(size.m_123343_(), 1) - 1);
        PoolElementPiece piece = new PoolElementPiece(template, box, origin);
        return Optional.of(new Structure.GenerationStub(origin, builder -> builder.m_142679_(piece)));
    }

    private static final class PoolElementPiece extends StructurePiece {
        private final StructureTemplate template;
        private final BlockPos origin;

        PoolElementPiece(StructureTemplate template, BoundingBox box, BlockPos origin) {
            super(POOL_ELEMENT, 0, box);
            this.template = template;
            this.origin = origin;
        }

        @Override
        protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
            // Only the origin is saved; Minecraft's piece also saves its pool element, rotation,
            // ground level delta and junctions.
            tag.m_128405_("PosX", origin.m_123341_());
            tag.m_128405_("PosY", origin.m_123342_());
            tag.m_128405_("PosZ", origin.m_123343_());
        }

        @Override
        public void m_213694_(WorldGenLevel level, StructureManager manager, ChunkGenerator generator,
                              RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
            template.m_230328_(level, origin, origin, new StructurePlaceSettings().m_74381_(chunkBox), random, 2);
        }
    }
}
