/*
 * A pile of pelagium that lies in layers like snow, from 1 to 8. The water roost and cave pieces
 * set its LAYERS when they scatter treasure, and top a full pile with another.
 */
package com.calbero.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;

public class BlockPelagiumPile extends Block {

    public static final IntegerProperty LAYERS = BlockStateProperties.f_61417_;

    public BlockPelagiumPile() {
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(0.3F, 1.0F).m_60918_(SoundType.f_56743_).m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LAYERS, 1));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LAYERS);
    }
}
