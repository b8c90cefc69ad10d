// Stand-in for Minecraft's ContextAwarePredicate: only the members calbero calls or overrides.
package net.minecraft.advancements.critereon;

public class ContextAwarePredicate {
}
