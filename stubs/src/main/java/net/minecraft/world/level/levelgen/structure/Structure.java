// Stand-in for Minecraft's Structure: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
    public static class GenerationContext {
    }
    public static class GenerationStub {
    }
    public static class StructureSettings {
    }
}
