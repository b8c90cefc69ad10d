// Stand-in for Ice and Fire's BlockDreadPortal: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** The Dread portal block. Travel through it is calbero's (its mixin hooks entityInside). */
public class BlockDreadPortal extends BaseEntityBlock implements IDragonProof {
    public BlockDreadPortal() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 100000.0F));
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        this.entityInside(state, level, pos, entity);
    }

    /** The portal itself does nothing to an entity inside it. */
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    /** The stand-in's portal keeps no block entity. */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return null;
    }
}
