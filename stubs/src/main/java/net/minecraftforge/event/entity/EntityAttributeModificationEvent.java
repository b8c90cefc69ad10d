// Stand-in for Forge's EntityAttributeModificationEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

/** Mod-bus event after creation: listeners add attributes (with base values) to existing types. */
public class EntityAttributeModificationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> existing;
    private final Map<EntityType<? extends LivingEntity>, Map<Attribute, Double>> added = new LinkedHashMap<>();

    public EntityAttributeModificationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> existing) {
        this.existing = existing;
    }

    public List<EntityType<? extends LivingEntity>> getTypes() {
        return List.copyOf(existing.keySet());
    }

    public boolean has(EntityType<? extends LivingEntity> type, Attribute attribute) {
        AttributeSupplier supplier = existing.get(type);
        return supplier != null && supplier.m_22258_(attribute)
                || added.getOrDefault(type, Map.of()).containsKey(attribute);
    }

    public void add(EntityType<? extends LivingEntity> type, Attribute attribute, double value) {
        added.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(attribute, value);
    }

    public void add(EntityType<? extends LivingEntity> type, Attribute attribute) {
        add(type, attribute, attribute.m_22082_());
    }

    /** What the listeners added, for the host to merge into each type's set. */
    public Map<EntityType<? extends LivingEntity>, Map<Attribute, Double>> getAdded() {
        return added;
    }
}
