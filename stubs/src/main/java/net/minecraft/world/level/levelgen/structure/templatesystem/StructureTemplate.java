// Stand-in for Minecraft's StructureTemplate: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplate {
}
