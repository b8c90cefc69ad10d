// Stand-in for Minecraft's BaseFireBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseFireBlock extends Block {
    public BaseFireBlock(BlockBehaviour.Properties properties, float fireDamage) {
        super(properties);
    }

    // The fire state to place at pos (the flint-and-steel path); MixinBaseFireBlock injects here.
    public static BlockState getState(BlockGetter level, BlockPos pos) {
        BlockState below = level.m_8055_(pos.m_7495_());
        if (SoulFireBlock.canSurviveOnBlock(below)) {
            return Blocks.f_50084_.m_49966_();
        }
        return Blocks.f_50083_.m_49966_();
    }

    // Entities in fire burn: their fire time is raised to at least 8 seconds.
    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!entity.m_5825_() && entity.m_20094_() < 160) {
            entity.m_7311_(160);
        }
    }

    @Override
    public boolean isBurning(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }
}
