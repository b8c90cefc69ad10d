// Stand-in for Minecraft's Block: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class Block {
}
