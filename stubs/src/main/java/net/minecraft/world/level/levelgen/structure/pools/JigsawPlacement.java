// Stand-in for Minecraft's JigsawPlacement: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure.pools;

public class JigsawPlacement {
}
