// Stand-in for Minecraft's AbstractCriterionTriggerInstance: only the members calbero calls or overrides.
package net.minecraft.advancements.critereon;

public class AbstractCriterionTriggerInstance {
}
