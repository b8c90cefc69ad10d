/*
 * Defines the criterion calbero:gemstone_collector, which carries no settings. m_7214_ builds
 * an Instance from the player predicate alone, m_7683_ serialises it as {}, and trigger(player)
 * accepts every Instance. Callers must fire it on the INSTANCE singleton that CalbeRo passes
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

public class GemstoneCollectorTrigger extends SimpleCriterionTrigger<GemstoneCollectorTrigger.Instance> {
    public static final GemstoneCollectorTrigger INSTANCE = new GemstoneCollectorTrigger();
    /**
     * Instance hands this same ID to its super constructor, so every Instance reports the id that
     * m_7295_ returns.
     */
    private static final ResourceLocation ID = new ResourceLocation("calbero", "gemstone_collector");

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
