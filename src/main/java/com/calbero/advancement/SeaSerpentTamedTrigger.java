/*
 * Defines the criterion calbero:sea_serpent_tamed, which stores no data. m_7214_ keeps only
 * the player predicate, m_7683_ writes {}, and trigger(player) accepts every Instance. Callers
 * fire it on INSTANCE, the object that CalbeRo passes to CriteriaTriggers.m_10595_.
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

public class SeaSerpentTamedTrigger extends SimpleCriterionTrigger<SeaSerpentTamedTrigger.Instance> {

    public static final SeaSerpentTamedTrigger INSTANCE = new SeaSerpentTamedTrigger();
    private static final ResourceLocation ID = new ResourceLocation("calbero", "sea_serpent_tamed");

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected Instance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext ctx) {
        return new Instance(player);
    }

    public void trigger(ServerPlayer player) {
        this.m_66234_(player, instance -> true);
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        Instance(ContextAwarePredicate player) {
            super(ID, player);
        }

        @Override
        public JsonObject m_7683_(SerializationContext ctx) {
            return new JsonObject();
        }
    }
}
