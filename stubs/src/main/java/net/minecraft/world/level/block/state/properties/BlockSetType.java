// Stand-in for Minecraft's BlockSetType: only the members calbero calls or overrides.
package net.minecraft.world.level.block.state.properties;

public class BlockSetType {
}
