// Stand-in for Minecraft's LivingEntity: only the members calbero calls or overrides.
package net.minecraft.world.entity;

public class LivingEntity {
}
