// Stand-in for Minecraft's FireBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class FireBlock {
}
