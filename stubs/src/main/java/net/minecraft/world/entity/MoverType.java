// Stand-in for Minecraft's MoverType: only the members calbero calls or overrides.
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}
