// Stand-in for Minecraft's RenderShape: only the members calbero calls or overrides.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL
}
