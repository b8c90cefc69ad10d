// Stand-in for Minecraft's Advancement: only the members calbero calls or overrides.
package net.minecraft.advancements;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;

/** An advancement loaded from data JSON: its id and named criteria ("criteria": {name: {trigger, conditions}}). */
public class Advancement {
    private final Map<String, Criterion> criteria;

    public Advancement(Map<String, Criterion> criteria) {
        this.criteria = criteria;
    }

    /**
     * Only criteria are read; Minecraft's parser also reads parent, display, rewards and
     * requirements.
     */
    public static Advancement fromJson(ResourceLocation id, JsonObject json) {
        Map<String, Criterion> criteria = new LinkedHashMap<>();
        DeserializationContext context = new DeserializationContext(id);
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            ResourceLocation triggerId = new ResourceLocation(c.get("trigger").getAsString());
            CriterionTrigger<?> trigger = CriteriaTriggers.m_10597_(triggerId);
            if (trigger == null) throw new JsonSyntaxException("Invalid criterion trigger: " + triggerId);
            JsonObject conditions = c.has("conditions") ? c.getAsJsonObject("conditions") : new JsonObject();
            criteria.put(e.getKey(), new Criterion(trigger.m_5868_(conditions, context)));
        }
        if (criteria.isEmpty()) throw new JsonSyntaxException("Advancement criteria cannot be empty");
        return new Advancement(criteria);
    }

    public Map<String, Criterion> m_138325_() {
        return criteria;
    }
}
