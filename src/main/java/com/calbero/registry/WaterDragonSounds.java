/*
 * Registers the mod's sound events, ten music tracks and one abyssal dragon roar, on a deferred
 * sound-event register. Each supplier builds its event from a ResourceLocation in the calbero
 * namespace whose path repeats the registry name. That path must also appear as an event key in
 * the mod's sounds.json for anything to play. The RegistryObject fields resolve only after the
 * register fires.
 */
package com.calbero.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class WaterDragonSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "calbero");

    /**
     * The dot in names such as "music.reaper" is part of the path, not a separator, so sounds.json
     * keys must include it exactly as written.
     */
    public static final RegistryObject<SoundEvent> MUSIC_REAPER = SOUNDS.register("music.reaper",
            () -> SoundEvent.m_262824_(new ResourceLocation("calbero", "music.reaper")));
    public static final RegistryObject<SoundEvent> MUSIC_VOIDCALLING = SOUNDS.register("music.voidcalling",
            () -> SoundEvent.m_262824_(new ResourceLocation("calbero", "music.voidcalling")));

    public static final RegistryObject<SoundEvent> MUSIC_ATLANTIS = SOUNDS.register("music.atlantis",
            () -> SoundEvent.m_262824_(new ResourceLocation("calbero", "music.atlantis")));
    public static final RegistryObject<SoundEvent> MUSIC_HOLLOW = SOUNDS.register("music.hollow",
            () -> SoundEvent.m_262824_(new ResourceLocation("calbero", "music.hollow")));
    public static final RegistryObject<SoundEvent> MUSIC_BLACK_MATTER = SOUNDS.register("music.black_matter",
            () -> SoundEvent.m_262824_(new ResourceLocation("calbero", "music.black_matter")));
    public static final RegistryObject<SoundEvent> MUSIC_DEATH_OF_THE_LAST_STAR = SOUNDS.register("music.death_of_the_last_star",
            () -> SoundEvent.m_262824_(new ResourceLocation("calbero", "music.death_of_the_last_star")));
    public static final RegistryObject<SoundEvent> MUSIC_SPEAK_THAT_THOU_SHALL_BLEED = SOUNDS.register("music.speak_that_thou_shall_bleed",
            () -> SoundEvent.m_262824_(new ResourceLocation("calbero", "music.speak_that_thou_shall_bleed")));
    public static final RegistryObject<SoundEvent> MUSIC_DREAD_LAND = SOUNDS.register("music.dread_land",
            () -> SoundEvent.m_262824_(new ResourceLocation("calbero", "music.dread_land")));
    public static final RegistryObject<SoundEvent> MUSIC_MARIGOLD_BOSS = SOUNDS.register("music.marigold_boss",
            () -> SoundEvent.m_262824_(new ResourceLocation("calbero", "music.marigold_boss")));
    /**
     * Each entry writes the name twice, once as the registry name and once as the location path.
     * Changing one without the other gives an event whose location no longer matches its registry
     * id.
     */
    public static final RegistryObject<SoundEvent> MUSIC_MARIGOLD_DISC = SOUNDS.register("music.marigold_disc",
            () -> SoundEvent.m_262824_(new ResourceLocation("calbero", "music.marigold_disc")));

    /**
     * Unlike the music entries, this id has no "music." prefix, so its sounds.json key is just
     * abyssal_dragon_roar.
     */
    public static final RegistryObject<SoundEvent> ABYSSAL_DRAGON_ROAR = SOUNDS.register("abyssal_dragon_roar",
            () -> SoundEvent.m_262824_(new ResourceLocation("calbero", "abyssal_dragon_roar")));
}
