// Stand-in for Minecraft's DifficultyInstance: only the members calbero calls or overrides.
package net.minecraft.world;

public class DifficultyInstance {
}
