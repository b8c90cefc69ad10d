// Stand-in for Minecraft's WallTorchBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class WallTorchBlock extends TorchBlock {
    public static final DirectionProperty f_58119_ = ChestBlock.f_51478_;

    public WallTorchBlock(BlockBehaviour.Properties properties, ParticleOptions flameParticle) {
        super(properties, flameParticle);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_58119_);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        Direction d = state.m_61143_(f_58119_);
        // The offset follows the facing direction itself and no smoke is spawned, unlike
        // Minecraft, which offsets toward the opposite of facing and adds smoke.
        level.m_7106_(flameParticle, pos.m_123341_() + 0.5 + 0.27 * d.m_122429_(), pos.m_123342_() + 0.92,
                pos.m_123343_() + 0.5 + 0.27 * d.m_122431_(), 0.0, 0.0, 0.0);
    }
}
