// Stand-in for Minecraft's StructurePlaceSettings: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
}
