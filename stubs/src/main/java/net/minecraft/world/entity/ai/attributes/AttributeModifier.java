// Stand-in for Minecraft's AttributeModifier: only the members calbero calls or overrides.
package net.minecraft.world.entity.ai.attributes;

public class AttributeModifier {
    public static class Operation {
    }
}
