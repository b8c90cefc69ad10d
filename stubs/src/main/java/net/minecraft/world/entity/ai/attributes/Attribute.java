// Stand-in for Minecraft's Attribute: only the members calbero calls or overrides.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
