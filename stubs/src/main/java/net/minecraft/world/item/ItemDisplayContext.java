// Stand-in for Minecraft's ItemDisplayContext: only the members calbero calls or overrides.
package net.minecraft.world.item;

public class ItemDisplayContext {
}
