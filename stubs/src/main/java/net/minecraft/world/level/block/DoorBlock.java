// Stand-in for Minecraft's DoorBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class DoorBlock {
}
