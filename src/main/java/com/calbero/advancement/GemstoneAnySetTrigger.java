/*
 * Defines the criterion calbero:gemstone_any_set as a pure event with no extra data. Reading
 * drops everything but the player predicate, writing yields an empty JsonObject, and
 * trigger(player) on INSTANCE is the single entry point. INSTANCE is the object that CalbeRo
 * passes to CriteriaTriggers.m_10595_.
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

public class GemstoneAnySetTrigger extends SimpleCriterionTrigger<GemstoneAnySetTrigger.Instance> {
    public static final GemstoneAnySetTrigger INSTANCE = new GemstoneAnySetTrigger();
    private static final ResourceLocation ID = new ResourceLocation("calbero", "gemstone_any_set");

    public ResourceLocation m_7295_() {
        return ID;
    }

    protected Instance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext ctx) {
        return new Instance(player);
    }

    public void trigger(ServerPlayer player) {
        // Instance holds no fields, so there is nothing to compare, and the lambda returns true
        // for each one.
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
