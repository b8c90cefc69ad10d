// Stand-in for Minecraft's CampfireBlock: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public class CampfireBlock {
}
