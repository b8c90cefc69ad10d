// Stand-in for Minecraft's AbstractContainerMenu: only the members calbero calls or overrides.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
}
