// Stand-in for Minecraft's SaplingBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class SaplingBlock {
}
