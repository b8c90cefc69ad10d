// Stand-in for Minecraft's InteractionResultHolder: only the members calbero calls or overrides.
package net.minecraft.world;

public class InteractionResultHolder<T> {
}
