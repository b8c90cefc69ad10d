/*
 * Defines the criterion calbero:primal_dragon with no conditions beyond the player predicate.
 * Parsing ignores the JSON body, serialising gives an empty object, and trigger(player) accepts
 * every Instance. It is fired on the INSTANCE singleton, which is the one that CalbeRo hands
 * to CriteriaTriggers.m_10595_.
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

public class PrimalDragonTrigger extends SimpleCriterionTrigger<PrimalDragonTrigger.Instance> {
    public static final PrimalDragonTrigger INSTANCE = new PrimalDragonTrigger();
    private static final ResourceLocation ID = new ResourceLocation("calbero", "primal_dragon");

    public ResourceLocation m_7295_() {
        return ID;
    }

    protected Instance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext ctx) {
        return new Instance(player);
    }

    public void trigger(ServerPlayer player) {
        // The lambda never inspects instance; Instance stores nothing to test.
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
