// Stand-in for Minecraft's MenuType: only the members calbero calls or overrides.
package net.minecraft.world.inventory;

public class MenuType<T> {
}
