// Stand-in for Minecraft's SoundType: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class SoundType {
}
