// Stand-in for Minecraft's StandingAndWallBlockItem: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class StandingAndWallBlockItem {
}
