// Stand-in for Ice and Fire's BlockFallingReturningState: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

/** The loose (gravel-like) burnt block; it reverts like BlockReturningState. */
public class BlockFallingReturningState extends BlockReturningState {
    public BlockFallingReturningState(float hardness, float resistance, SoundType sound, MapColor color, BlockState returnState) {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(hardness, resistance).m_60918_(sound).m_284180_(color).m_60977_(),
                returnState);
    }
}
