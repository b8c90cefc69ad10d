// Stand-in for Minecraft's CreativeModeTab: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class CreativeModeTab {
}
