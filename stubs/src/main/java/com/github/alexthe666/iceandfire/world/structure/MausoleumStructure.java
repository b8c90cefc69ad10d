// Stand-in for Ice and Fire's MausoleumStructure: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.world.structure;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

import java.util.Optional;

/**
 * Ice and Fire's mausoleum: it may stand at the middle of any chunk its placement picks, on the
 * surface. Its own building is Ice and Fire's art, so the stand-in's stub places no pieces.
 */
public class MausoleumStructure extends Structure {
    public static final Codec<MausoleumStructure> CODEC = m_226607_(MausoleumStructure::new);
    public static final StructureType<MausoleumStructure> TYPE = () -> CODEC;

    public MausoleumStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        ChunkPos chunk = context.f_226628_();
        int x = chunk.m_45604_() + 8;
        int z = chunk.m_45605_() + 8;
        int y = context.f_226622_().m_223235_(x, z, Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
        return Optional.of(new GenerationStub(new BlockPos(x, y, z), builder -> { }));
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        return this.findGenerationPoint(context);
    }

    @Override
    public StructureType<?> m_213658_() {
        return TYPE;
    }
}
