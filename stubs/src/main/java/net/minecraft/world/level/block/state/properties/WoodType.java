// Stand-in for Minecraft's WoodType: only the members calbero calls or overrides.
package net.minecraft.world.level.block.state.properties;

public record WoodType(String name, BlockSetType setType) {
    public static WoodType m_61844_(WoodType type) {
        return type;
    }
}
