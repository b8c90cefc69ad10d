// Stand-in for Minecraft's InventoryMenu: only the members calbero calls or overrides.
package net.minecraft.world.inventory;

public class InventoryMenu {
}
