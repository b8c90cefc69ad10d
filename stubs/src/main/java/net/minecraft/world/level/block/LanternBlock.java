// Stand-in for Minecraft's LanternBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class LanternBlock extends Block {
    public LanternBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
