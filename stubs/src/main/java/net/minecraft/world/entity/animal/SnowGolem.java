// Stand-in for Minecraft's SnowGolem: only the members calbero calls or overrides.
package net.minecraft.world.entity.animal;

public class SnowGolem {
}
