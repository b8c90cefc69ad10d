// Stand-in for Minecraft's BlockStateProperties: only the members calbero calls or overrides.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final IntegerProperty f_61417_ = IntegerProperty.create("layers", 1, 8);
}
