/*
 * Defines the advancement criterion calbero:found_dread_temple, which has no conditions of
 * its own. m_7214_ ignores the JSON and keeps only the player predicate, and m_7683_ writes back
 * an empty object. Game code fires it through trigger(player) on the shared INSTANCE, whose lambda
 * accepts every Instance, so the player predicate alone decides a match.
 */
package com.calbero.advancement;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class DreadTempleFoundTrigger extends SimpleCriterionTrigger<DreadTempleFoundTrigger.Instance> {
    /**
     * CalbeRo passes this exact object to CriteriaTriggers.m_10595_.
     */
    public static final DreadTempleFoundTrigger INSTANCE = new DreadTempleFoundTrigger();
    private static final ResourceLocation ID = new ResourceLocation("calbero", "found_dread_temple");

    public ResourceLocation m_7295_() {
        return ID;
    }

    protected Instance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext ctx) {
        return new Instance(player);
    }

    public void trigger(ServerPlayer player) {
        m_66234_(player, instance -> true);
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        Instance(ContextAwarePredicate player) {
            super(ID, player);
        }

        public JsonObject m_7683_(SerializationContext ctx) {
            return new JsonObject();
        }
    }
}
