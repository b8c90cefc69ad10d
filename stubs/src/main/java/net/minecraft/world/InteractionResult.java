// Stand-in for Minecraft's InteractionResult: only the members calbero calls or overrides.
package net.minecraft.world;

public class InteractionResult {
}
