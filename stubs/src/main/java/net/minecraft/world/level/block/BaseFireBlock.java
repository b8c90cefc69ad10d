// Stand-in for Minecraft's BaseFireBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class BaseFireBlock {
}
