// Stand-in for Minecraft's VineBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class VineBlock {
}
