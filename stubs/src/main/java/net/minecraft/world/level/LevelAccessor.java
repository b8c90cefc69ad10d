// Stand-in for Minecraft's LevelAccessor: only the members calbero calls or overrides.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    boolean m_7471_(BlockPos pos, boolean moving);

    RandomSource m_213780_();

    long m_46467_();

    <T extends Entity> List<T> m_45976_(Class<T> type, AABB box);
}
