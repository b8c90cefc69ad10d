// Stand-in for Minecraft's SerializationContext: only the members calbero calls or overrides.
package net.minecraft.advancements.critereon;

public class SerializationContext {
}
