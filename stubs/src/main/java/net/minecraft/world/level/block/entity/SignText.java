// Stand-in for Minecraft's SignText: only the members calbero calls or overrides.
package net.minecraft.world.level.block.entity;

public class SignText {
}
