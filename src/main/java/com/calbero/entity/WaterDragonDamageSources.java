/*
 * Holds registry keys for the mod's custom damage types, plus factory methods that turn each key
 * into a DamageSource for a given level or entity. Each factory looks the key up in the
 * damage-type registry of the level's registry access. It then wraps the resulting holder with
 * zero, one or two entity arguments. The lookup only finds a type that is registered under exactly
 * the same id as the key.
 */
package com.calbero.entity;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Helpers for constructing water-dragon-specific {@link DamageSource}s
 * from the matching {@link DamageType} registry keys.
 */
public final class WaterDragonDamageSources {

    /**
     * Used by drownedOnLand: without any entity for breath and charges, and with the dragon as
     * attacker for the melee hits that WaterDragonLogic deals.
     */
    public static final ResourceKey<DamageType> WATER_DRAGON_DROWN = ResourceKey.m_135785_(
            Registries.f_268580_, new ResourceLocation("calbero", "water_dragon_drown"));

    public static final ResourceKey<DamageType> REAPER_DRAGON_BREATH = ResourceKey.m_135785_(
            Registries.f_268580_, new ResourceLocation("calbero", "reaper_dragon_breath"));

    public static final ResourceKey<DamageType> ABYSSAL_DRAGON_BREATH = ResourceKey.m_135785_(
            Registries.f_268580_, new ResourceLocation("calbero", "abyssal_dragon_breath"));

    public static final ResourceKey<DamageType> BLACK_FROST_STRIKE = ResourceKey.m_135785_(
            Registries.f_268580_, new ResourceLocation("calbero", "black_frost_strike"));

    public static final ResourceKey<DamageType> DREAD_QUEEN_STRIKE = ResourceKey.m_135785_(
            Registries.f_268580_, new ResourceLocation("calbero", "dread_queen_strike"));

    /**
     * The id path is dreaded_queen_blade, which differs from the constant's name, so the
     * registered damage type must use that exact path.
     */
    public static final ResourceKey<DamageType> DREADED_QUEEN_BLADE_STRIKE = ResourceKey.m_135785_(
            Registries.f_268580_, new ResourceLocation("calbero", "dreaded_queen_blade"));

    /**
     * The id path is dragonsbane_strike, with no underscore between the two words.
     */
    public static final ResourceKey<DamageType> DRAGONS_BANE_STRIKE = ResourceKey.m_135785_(
            Registries.f_268580_, new ResourceLocation("calbero", "dragonsbane_strike"));

    public static DamageSource drownedOnLand(Level level) {
        // Only a Level is needed because this source carries no entity, so hits built from it name
        // no attacker.
        Holder<DamageType> holder = level.m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(WATER_DRAGON_DROWN);
        return new DamageSource(holder);
    }

    public static DamageSource drownedOnLand(LivingEntity dragon) {
        Holder<DamageType> holder = dragon.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(WATER_DRAGON_DROWN);
        // The dragon is the attacker, so the target can strike back and a kill is credited to it.
        return new DamageSource(holder, dragon);
    }

    public static DamageSource reaperBreath(LivingEntity reaper) {
        Holder<DamageType> holder = reaper.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(REAPER_DRAGON_BREATH);
        // Passes the breathing entity as the single entity argument of the DamageSource
        // constructor.
        return new DamageSource(holder, reaper);
    }

    public static DamageSource abyssalBreath(LivingEntity abyssal) {
        Holder<DamageType> holder = abyssal.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(ABYSSAL_DRAGON_BREATH);
        return new DamageSource(holder, abyssal);
    }

    public static DamageSource blackFrostStrike(LivingEntity frost) {
        Holder<DamageType> holder = frost.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(BLACK_FROST_STRIKE);
        // The same entity fills both entity arguments, so checks on either the direct or the
        // causing entity, such as IMarigoldBoss.isTamedDragonDamage, see the attacker.
        return new DamageSource(holder, frost, frost);
    }

    public static DamageSource dreadQueenStrike(LivingEntity queen) {
        Holder<DamageType> holder = queen.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(DREAD_QUEEN_STRIKE);
        return new DamageSource(holder, queen, queen);
    }

    public static DamageSource dreadedQueenBladeStrike(LivingEntity wielder) {
        Holder<DamageType> holder = wielder.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(DREADED_QUEEN_BLADE_STRIKE);
        // The wielder fills both entity slots here, and the weapon itself is not recorded in the
        // source.
        return new DamageSource(holder, wielder, wielder);
    }

    public static DamageSource dragonsBaneStrike(LivingEntity wielder) {
        Holder<DamageType> holder = wielder.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(DRAGONS_BANE_STRIKE);
        return new DamageSource(holder, wielder, wielder);
    }

    /**
     * Private constructor, since the class offers only static members.
     */
    private WaterDragonDamageSources() {}
}
