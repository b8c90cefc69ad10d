/*
 * Defines the criterion calbero:gemstone_set, whose instances each hold one set name read
 * from the advancement JSON. trigger(player, setName) fires it, and only instances whose name
 * equals setName match. m_7683_ writes the name back under the same key.
 */
package com.calbero.advancement;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.GsonHelper;

public class GemstoneSetTrigger extends SimpleCriterionTrigger<GemstoneSetTrigger.Instance> {
    public static final GemstoneSetTrigger INSTANCE = new GemstoneSetTrigger();
    private static final ResourceLocation ID = new ResourceLocation("calbero", "gemstone_set");

    public ResourceLocation m_7295_() {
        return ID;
    }

    protected Instance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext ctx) {
        // The string under the JSON's "set" key, as returned by GsonHelper.m_13906_, becomes this
        // Instance's set.
        return new Instance(GsonHelper.m_13906_(json, "set"), player);
    }

    public void trigger(ServerPlayer player, String setName) {
        // The match uses String.equals, so it is exact and case-sensitive: a criterion with set
        // "x" matches trigger(player, "x") but not trigger(player, "X").
        m_66234_(player, instance -> instance.set.equals(setName));
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final String set;

        Instance(String set, ContextAwarePredicate player) {
            super(ID, player);
            this.set = set;
        }

        public String getSet() {
            return set;
        }

        public JsonObject m_7683_(SerializationContext ctx) {
            JsonObject json = new JsonObject();
            // Uses the same "set" key that m_7214_ reads, so a written Instance reads back with
            // the same value.
            json.add("set", new JsonPrimitive(set));
            return json;
        }
    }
}
