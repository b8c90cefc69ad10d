// Stand-in for Ice and Fire's IafSoundRegistry: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.misc;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class IafSoundRegistry {
    public static final SoundEvent FIREDRAGON_BREATH = sound("firedragon_breath");
    public static final SoundEvent ICEDRAGON_BREATH = sound("icedragon_breath");
    public static final SoundEvent FIREDRAGON_CHILD_IDLE = sound("firedragon_child_idle");
    public static final SoundEvent FIREDRAGON_CHILD_HURT = sound("firedragon_child_hurt");
    public static final SoundEvent FIREDRAGON_CHILD_DEATH = sound("firedragon_child_death");
    public static final SoundEvent FIREDRAGON_CHILD_ROAR = sound("firedragon_child_roar");
    public static final SoundEvent FIREDRAGON_TEEN_IDLE = sound("firedragon_teen_idle");
    public static final SoundEvent FIREDRAGON_TEEN_HURT = sound("firedragon_teen_hurt");
    public static final SoundEvent FIREDRAGON_TEEN_DEATH = sound("firedragon_teen_death");
    public static final SoundEvent FIREDRAGON_TEEN_ROAR = sound("firedragon_teen_roar");
    public static final SoundEvent FIREDRAGON_ADULT_IDLE = sound("firedragon_adult_idle");
    public static final SoundEvent FIREDRAGON_ADULT_HURT = sound("firedragon_adult_hurt");
    public static final SoundEvent FIREDRAGON_ADULT_DEATH = sound("firedragon_adult_death");
    public static final SoundEvent FIREDRAGON_ADULT_ROAR = sound("firedragon_adult_roar");
    public static final SoundEvent LIGHTNINGDRAGON_CHILD_IDLE = sound("lightningdragon_child_idle");
    public static final SoundEvent LIGHTNINGDRAGON_CHILD_HURT = sound("lightningdragon_child_hurt");
    public static final SoundEvent LIGHTNINGDRAGON_CHILD_DEATH = sound("lightningdragon_child_death");
    public static final SoundEvent LIGHTNINGDRAGON_TEEN_IDLE = sound("lightningdragon_teen_idle");
    public static final SoundEvent LIGHTNINGDRAGON_TEEN_HURT = sound("lightningdragon_teen_hurt");
    public static final SoundEvent LIGHTNINGDRAGON_TEEN_DEATH = sound("lightningdragon_teen_death");
    public static final SoundEvent LIGHTNINGDRAGON_ADULT_IDLE = sound("lightningdragon_adult_idle");
    public static final SoundEvent LIGHTNINGDRAGON_ADULT_HURT = sound("lightningdragon_adult_hurt");
    public static final SoundEvent LIGHTNINGDRAGON_ADULT_DEATH = sound("lightningdragon_adult_death");

    /**
     * This stub only builds each sound event and never registers it with the game's sound
     * registry, whereas Ice and Fire registers its sounds.
     */
    private static SoundEvent sound(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("iceandfire", name));
    }
}
