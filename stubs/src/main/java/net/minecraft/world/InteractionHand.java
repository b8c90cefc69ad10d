// Stand-in for Minecraft's InteractionHand: only the members calbero calls or overrides.
package net.minecraft.world;

public class InteractionHand {
}
