// Stand-in for Minecraft's RotatedPillarBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class RotatedPillarBlock extends Block {
    public static final EnumProperty<Direction.Axis> f_55923_ = EnumProperty.create("axis",
            Direction.Axis.Y, Direction.Axis.X, Direction.Axis.Z);

    public RotatedPillarBlock(BlockBehaviour.Properties properties) {
        // Unlike Minecraft, this constructor registers no default state; Minecraft's sets the axis
        // to Y.
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_55923_);
    }
}
