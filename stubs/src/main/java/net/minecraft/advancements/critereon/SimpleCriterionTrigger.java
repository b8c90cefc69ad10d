// Stand-in for Minecraft's SimpleCriterionTrigger: only the members calbero calls or overrides.
package net.minecraft.advancements.critereon;

public class SimpleCriterionTrigger<T> {
}
