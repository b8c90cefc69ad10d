// Stand-in for Minecraft's ButtonBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class ButtonBlock {
}
