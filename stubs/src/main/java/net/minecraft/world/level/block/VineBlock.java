// Stand-in for Minecraft's VineBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class VineBlock extends Block {
    public static final BooleanProperty UP = BooleanProperty.m_61465_("up");
    public static final BooleanProperty f_57834_ = BooleanProperty.m_61465_("north");
    public static final BooleanProperty f_57835_ = BooleanProperty.m_61465_("east");
    public static final BooleanProperty f_57836_ = BooleanProperty.m_61465_("south");
    public static final BooleanProperty f_57837_ = BooleanProperty.m_61465_("west");

    public VineBlock(BlockBehaviour.Properties properties) {
        // Unlike Minecraft, this constructor registers no default state; Minecraft's sets all five
        // faces to false.
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(UP, f_57834_, f_57835_, f_57836_, f_57837_);
    }
}
