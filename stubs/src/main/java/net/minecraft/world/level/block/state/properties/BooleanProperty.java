// Stand-in for Minecraft's BooleanProperty: only the members calbero calls or overrides.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty {
}
