// Stand-in for Minecraft's UseOnContext: only the members calbero calls or overrides.
package net.minecraft.world.item.context;

public class UseOnContext {
}
