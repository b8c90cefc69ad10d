// Stand-in for Minecraft's InteractionHand: only the members calbero calls or overrides.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
