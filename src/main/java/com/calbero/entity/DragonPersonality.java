/*
 * Lists the five personality kinds and converts between them and the constant names stored under
 * NBT_KEY.
 */
package com.calbero.entity;

import java.util.Locale;

/**
 * Dragon personality archetypes, persisted under a raw string NBT key.
 */
public enum DragonPersonality {

    LAZY, BRAVE, TIMID, CURIOUS, PLAYFUL;

    public static final String NBT_KEY = "CalbeRoPersonality";

    /** Lowercase id of this personality. */
    public String getId() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * Expects the exact constant name, such as "BRAVE". Lowercase ids from getId(), unknown text,
     * null or an empty string all give null instead of throwing.
     */
    public static DragonPersonality fromName(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        try {
            return DragonPersonality.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
