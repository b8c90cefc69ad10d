// Stand-in for Minecraft's BlockGetter: only the members calbero calls or overrides.
package net.minecraft.world.level;

public class BlockGetter {
}
