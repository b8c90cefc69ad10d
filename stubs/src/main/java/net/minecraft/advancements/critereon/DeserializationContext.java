// Stand-in for Minecraft's DeserializationContext: only the members calbero calls or overrides.
package net.minecraft.advancements.critereon;

public class DeserializationContext {
}
