// Stand-in for Minecraft's Inventory: only the members calbero calls or overrides.
package net.minecraft.world.entity.player;

public class Inventory {
}
