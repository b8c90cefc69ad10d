// Stand-in for Minecraft's BedBlock: only what a player's use of a bed does (the Dread Land's bed rule rests on it).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

// One block, without the head and foot halves.
public class BedBlock extends Block {
    public BedBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** Using the bed on the server: where beds don't work it is removed and explodes; elsewhere the player tries to sleep in it. */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (!level.bedWorks()) {
            level.m_7471_(pos, false);
            level.m_254849_(null, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, 5.0F, Level.ExplosionInteraction.BLOCK);
        } else if (player instanceof ServerPlayer sleeper) {
            sleeper.startSleepInBed(pos);
        }
        return InteractionResult.CONSUME;
    }
}
