// Stand-in for Ice and Fire's IafDragonDestructionManager: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.github.alexthe666.iceandfire.entity.util.DragonUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class IafDragonDestructionManager {
    /** Chars the blocks in a radius around the breath point that the dragon may break. */
    public static void destroyAreaBreath(Level level, BlockPos center, EntityDragonBase dragon) {
        if (!DragonUtils.canGrief(dragon)) {
            return;
        }
        int r = Math.max(1, dragon.getDragonStage() / 2);
        for (int i = 0; i < (2 * r + 1) * (2 * r + 1) * (2 * r + 1); i++) {
            int s = 2 * r + 1;
            BlockPos pos = center.m_7918_(i % s - r, i / s % s - r, i / (s * s) - r);
            BlockState state = level.m_8055_(pos);
            if (state.m_60795_() || !DragonUtils.canDragonBreak(state, dragon)) {
                continue;
            }
            BlockState burnt = transformBlockFire(state);
            if (burnt != state) {
                level.m_46597_(pos, burnt);
            }
        }
    }

    /** What dragon fire makes of a block: charred variants of ground blocks, the block itself otherwise. */
    public static BlockState transformBlockFire(BlockState state) {
        if (state.m_60713_(Blocks.f_50440_)) return IafBlockRegistry.CHARRED_GRASS.get().m_49966_();
        if (state.m_60713_(Blocks.f_50493_)) return IafBlockRegistry.CHARRED_DIRT.get().m_49966_();
        if (state.m_60713_(Blocks.f_49994_)) return IafBlockRegistry.CHARRED_GRAVEL.get().m_49966_();
        if (state.m_60713_(Blocks.f_50652_)) return IafBlockRegistry.CHARRED_COBBLESTONE.get().m_49966_();
        if (state.m_60713_(Blocks.f_50069_)) return IafBlockRegistry.CHARRED_STONE.get().m_49966_();
        return state;
    }
}
