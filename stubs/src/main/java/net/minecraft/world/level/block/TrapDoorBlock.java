// Stand-in for Minecraft's TrapDoorBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class TrapDoorBlock {
}
