// Stand-in for Minecraft's ImprovedNoise: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.synth;

public class ImprovedNoise {
}
