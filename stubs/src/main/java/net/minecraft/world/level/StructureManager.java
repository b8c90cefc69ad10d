// Stand-in for Minecraft's StructureManager: only the members calbero calls or overrides.
package net.minecraft.world.level;

public class StructureManager {
}
