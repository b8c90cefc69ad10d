// Stand-in for Minecraft's AttributeSupplier: only the members calbero calls or overrides.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
    public static class Builder {
    }
}
