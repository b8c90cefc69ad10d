// Stand-in for Minecraft's WoodType: only the members calbero calls or overrides.
package net.minecraft.world.level.block.state.properties;

public class WoodType {
}
