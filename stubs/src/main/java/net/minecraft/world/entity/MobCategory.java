// Stand-in for Minecraft's MobCategory: only the members calbero calls or overrides.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
