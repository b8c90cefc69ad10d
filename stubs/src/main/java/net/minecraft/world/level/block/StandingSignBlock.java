// Stand-in for Minecraft's StandingSignBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class StandingSignBlock {
}
