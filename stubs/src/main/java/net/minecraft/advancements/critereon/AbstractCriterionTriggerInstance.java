// Stand-in for Minecraft's AbstractCriterionTriggerInstance: only the members calbero calls or overrides.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance implements CriterionTriggerInstance {
    private final ResourceLocation criterion;

    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) {
        this.criterion = criterion;
    }

    @Override
    public ResourceLocation m_7294_() {
        return criterion;
    }

    @Override
    public JsonObject m_7683_(SerializationContext context) {
        // Always empty here; the game's version writes the player predicate under "player", and
        // this stub does not keep that predicate.
        return new JsonObject();
    }
}
