// Stand-in for Minecraft's MobEffect: only the members calbero calls or overrides.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    /**
     * Category and color are ignored in this stub, while Minecraft's MobEffect keeps them for its
     * getCategory and getColor.
     */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), uuid, amount, operation));
        return this;
    }

    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /** Puts this effect's attribute modifiers on the entity, scaled by amplifier + 1. */
    public void addModifiers(LivingEntity entity, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entrySet()) {
            AttributeInstance inst = entity.m_21051_(e.getKey());
            if (inst == null) continue;
            AttributeModifier m = e.getValue();
            inst.m_22120_(m.m_22209_());
            inst.m_22118_(new AttributeModifier(m.m_22209_(), m.m_22214_(), m.m_22218_() * (amplifier + 1), m.m_22217_()));
        }
    }

    public void removeModifiers(LivingEntity entity) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entrySet()) {
            AttributeInstance inst = entity.m_21051_(e.getKey());
            if (inst != null) inst.m_22120_(e.getValue().m_22209_());
        }
    }
}
