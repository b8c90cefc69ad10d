// Stand-in for Minecraft's AttributeInstance: only the members calbero calls or overrides.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
}
