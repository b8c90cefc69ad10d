// Stand-in for Minecraft's Criterion: only the members calbero calls or overrides.
package net.minecraft.advancements;

public class Criterion {
    private final CriterionTriggerInstance trigger;

    public Criterion(CriterionTriggerInstance trigger) {
        this.trigger = trigger;
    }

    public CriterionTriggerInstance m_11416_() {
        return trigger;
    }
}
