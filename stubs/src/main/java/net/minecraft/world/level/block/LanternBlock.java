// Stand-in for Minecraft's LanternBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class LanternBlock {
}
