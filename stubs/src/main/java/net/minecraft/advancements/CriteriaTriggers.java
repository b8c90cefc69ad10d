// Stand-in for Minecraft's CriteriaTriggers: only the members calbero calls or overrides.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class CriteriaTriggers {
    /**
     * Starts empty, unlike vanilla, which registers its built-in triggers here first.
     */
    private static final Map<ResourceLocation, CriterionTrigger<?>> CRITERIA = new HashMap<>();

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        if (CRITERIA.containsKey(trigger.m_7295_())) {
            throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        }
        CRITERIA.put(trigger.m_7295_(), trigger);
        return trigger;
    }

    public static CriterionTrigger<?> m_10597_(ResourceLocation id) {
        return CRITERIA.get(id);
    }
}
