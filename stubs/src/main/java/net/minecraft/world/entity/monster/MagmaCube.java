// Stand-in for Minecraft's MagmaCube: only the members calbero calls or overrides.
package net.minecraft.world.entity.monster;

public class MagmaCube {
}
