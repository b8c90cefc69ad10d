// Stand-in for Minecraft's StructureTemplate: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

// A block template: its size and its blocks at positions relative to its minimum corner.
public class StructureTemplate {
    private Vec3i size = new Vec3i(0, 0, 0);
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();

    public StructureTemplate() {
    }

    public StructureTemplate(Vec3i size, Map<BlockPos, BlockState> blocks) {
        this.size = size;
        this.blocks.putAll(blocks);
    }

    public Vec3i m_163801_() {
        return size;
    }

    // Sets each template block at pos plus its offset (no rotation or mirror), limited to the settings' box.
    public boolean m_230328_(WorldGenLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
                             RandomSource random, int flags) {
        BoundingBox box = settings.boundingBox();
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos at = pos.m_7918_(e.getKey().m_123341_(), e.getKey().m_123342_(), e.getKey().m_123343_());
            if (box == null || box.m_71051_(at)) {
                level.m_7731_(at, e.getValue(), flags);
            }
        }
        return true;
    }
}
