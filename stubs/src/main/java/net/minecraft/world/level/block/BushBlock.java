// Stand-in for Minecraft's BushBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class BushBlock {
}
