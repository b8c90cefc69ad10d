// Stand-in for Minecraft's SoulFireBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class SoulFireBlock {
}
