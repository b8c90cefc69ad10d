/*
 * Declares the mod's entity types on a deferred entity-type register and supplies attribute sets
 * for the living ones. Each field's supplier builds its EntityType only when ENTITIES fires on the
 * mod event bus, so the RegistryObject fields hold nothing usable before then. bakeAttributes runs
 * after that point and is where their get() is first called. Dragons use CREATURE; eggs, skulls,
 * the charge and the shard use MISC; the two Dread Queen types use MONSTER.
 */
package com.calbero.registry;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityDreadQueen;
import com.calbero.entity.EntityAbyssalDragon;
import com.calbero.entity.EntityAbyssalDragonEgg;
import com.calbero.entity.EntityAbyssalDragonSkull;
import com.calbero.entity.EntityBlackFrost;
import com.calbero.entity.EntityBlackFrostShard;
import com.calbero.entity.EntityDragonWaterCharge;
import com.calbero.entity.EntityMarigoldBlackFrost;
import com.calbero.entity.EntityMarigoldDreadQueen;
import com.calbero.entity.EntityReaperDragon;
import com.calbero.entity.EntityReaperDragonEgg;
import com.calbero.entity.EntityReaperDragonSkull;
import com.calbero.entity.EntityWaterDragon;
import com.calbero.entity.EntityWaterDragonEgg;
import com.calbero.entity.EntityWaterDragonSkull;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Because bus is set to MOD, the static bakeAttributes handler listens on the mod-lifecycle bus,
 * which is where EntityAttributeCreationEvent is posted.
 */
@Mod.EventBusSubscriber(modid = "calbero", bus = Mod.EventBusSubscriber.Bus.MOD)
public class WaterDragonEntities {

    /**
     * Every id below becomes calbero:<name>, and each builder chain ends by passing that same
     * name to m_20712_, so keep the two strings identical when renaming.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "calbero");

    /**
     * All four dragon types share this template: a constructor-reference factory, 0.78f by 1.2f
     * through m_20699_, setTrackingRange(256) and 10 through m_20702_. Only the abyssal dragon
     * chain adds an extra m_20719_() call. The registry name is the id saved with each entity, so
     * after a rename, entities saved under the old id no longer match this type.
     */
    public static final RegistryObject<EntityType<EntityWaterDragon>> WATER_DRAGON =
            ENTITIES.register("water_dragon", () ->
                    EntityType.Builder.m_20704_(EntityWaterDragon::new, MobCategory.CREATURE)
                            .m_20699_(0.78f, 1.2f).setTrackingRange(256).m_20702_(10)
                            .m_20712_("water_dragon"));

    /**
     * The explicit <EntityDragonWaterCharge> argument fixes the builder's type parameter instead
     * of leaving it to inference from the constructor reference. This entry uses
     * setTrackingRange(64), a quarter of the dragons' value.
     */
    public static final RegistryObject<EntityType<EntityDragonWaterCharge>> WATER_DRAGON_CHARGE =
            ENTITIES.register("water_dragon_charge", () ->
                    EntityType.Builder.<EntityDragonWaterCharge>m_20704_(EntityDragonWaterCharge::new, MobCategory.MISC)
                            .m_20699_(0.9f, 0.9f).setTrackingRange(64).m_20702_(10)
                            .m_20712_("water_dragon_charge"));

    /**
     * The three egg types share this template (0.5f, 0.5f through m_20699_, 8 through m_20702_, no
     * setTrackingRange call), and all of them take their attributes from eggAttributes.
     */
    public static final RegistryObject<EntityType<EntityWaterDragonEgg>> WATER_DRAGON_EGG =
            ENTITIES.register("water_dragon_egg", () ->
                    EntityType.Builder.m_20704_(EntityWaterDragonEgg::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f).m_20702_(8)
                            .m_20712_("water_dragon_egg"));

    /**
     * The skull types share the 0.9f, 0.65f template. Unlike the eggs, each skull takes its
     * attributes from its own class's bakeAttributes.
     */
    public static final RegistryObject<EntityType<EntityWaterDragonSkull>> WATER_DRAGON_SKULL =
            ENTITIES.register("water_dragon_skull", () ->
                    EntityType.Builder.m_20704_(EntityWaterDragonSkull::new, MobCategory.MISC)
                            .m_20699_(0.9f, 0.65f).m_20702_(8)
                            .m_20712_("water_dragon_skull"));

    // --- Reaper Dragon Entities ---

    public static final RegistryObject<EntityType<EntityReaperDragon>> REAPER_DRAGON =
            ENTITIES.register("reaper_dragon", () ->
                    EntityType.Builder.m_20704_(EntityReaperDragon::new, MobCategory.CREATURE)
                            .m_20699_(0.78f, 1.2f).setTrackingRange(256).m_20702_(10)
                            .m_20712_("reaper_dragon"));

    public static final RegistryObject<EntityType<EntityReaperDragonEgg>> REAPER_DRAGON_EGG =
            ENTITIES.register("reaper_dragon_egg", () ->
                    EntityType.Builder.m_20704_(EntityReaperDragonEgg::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f).m_20702_(8)
                            .m_20712_("reaper_dragon_egg"));

    /**
     * The id is "reaper_skull", not "reaper_dragon_skull" as the field name suggests, so resources
     * or saved data naming this entity must use the shorter form.
     */
    public static final RegistryObject<EntityType<EntityReaperDragonSkull>> REAPER_DRAGON_SKULL =
            ENTITIES.register("reaper_skull", () ->
                    EntityType.Builder.m_20704_(EntityReaperDragonSkull::new, MobCategory.MISC)
                            .m_20699_(0.9f, 0.65f).m_20702_(8)
                            .m_20712_("reaper_skull"));

    // --- Abyssal Dragon Entities ---

    public static final RegistryObject<EntityType<EntityAbyssalDragon>> ABYSSAL_DRAGON =
            ENTITIES.register("abyssal_dragon", () ->
                    EntityType.Builder.m_20704_(EntityAbyssalDragon::new, MobCategory.CREATURE)
                            .m_20699_(0.78f, 1.2f).m_20719_().setTrackingRange(256).m_20702_(10)
                            .m_20712_("abyssal_dragon"));

    public static final RegistryObject<EntityType<EntityAbyssalDragonEgg>> ABYSSAL_DRAGON_EGG =
            ENTITIES.register("abyssal_dragon_egg", () ->
                    EntityType.Builder.m_20704_(EntityAbyssalDragonEgg::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f).m_20702_(8)
                            .m_20712_("abyssal_dragon_egg"));

    public static final RegistryObject<EntityType<EntityAbyssalDragonSkull>> ABYSSAL_DRAGON_SKULL =
            ENTITIES.register("abyssal_dragon_skull", () ->
                    EntityType.Builder.m_20704_(EntityAbyssalDragonSkull::new, MobCategory.MISC)
                            .m_20699_(0.9f, 0.65f).m_20702_(8)
                            .m_20712_("abyssal_dragon_skull"));

    // --- Black Frost Entities ---

    public static final RegistryObject<EntityType<EntityBlackFrost>> BLACK_FROST =
            ENTITIES.register("black_frost", () ->
                    EntityType.Builder.m_20704_(EntityBlackFrost::new, MobCategory.CREATURE)
                            .m_20699_(0.78f, 1.2f).setTrackingRange(256).m_20702_(10)
                            .m_20712_("black_frost"));

    /**
     * This entry pins its type parameter and uses setTrackingRange(64) the same way as the water
     * charge, with 0.6f, 0.6f through m_20699_.
     */
    public static final RegistryObject<EntityType<EntityBlackFrostShard>> BLACK_FROST_SHARD =
            ENTITIES.register("black_frost_shard", () ->
                    EntityType.Builder.<EntityBlackFrostShard>m_20704_(EntityBlackFrostShard::new, MobCategory.MISC)
                            .m_20699_(0.6f, 0.6f).setTrackingRange(64).m_20702_(10)
                            .m_20712_("black_frost_shard"));

    // --- Dread Queen Entities ---

    public static final RegistryObject<EntityType<EntityMarigoldBlackFrost>> MARIGOLD_BLACK_FROST =
            ENTITIES.register("marigold_black_frost", () ->
                    EntityType.Builder.m_20704_(EntityMarigoldBlackFrost::new, MobCategory.MONSTER)
                            .m_20699_(0.78f, 1.2f).setTrackingRange(256).m_20702_(10)
                            .m_20712_("marigold_black_frost"));

    /**
     * The field is typed EntityType<EntityDreadQueen> while the factory builds
     * EntityMarigoldDreadQueen, which compiles only because that class is assignable to
     * EntityDreadQueen. Every entity of this type is therefore the Marigold subclass, and the
     * <EntityDreadQueen> witness keeps the builder at the base type so it matches the field.
     */
    public static final RegistryObject<EntityType<EntityDreadQueen>> DREAD_QUEEN =
            ENTITIES.register("dread_queen", () ->
                    EntityType.Builder.<EntityDreadQueen>m_20704_(EntityMarigoldDreadQueen::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.8f).setTrackingRange(64).m_20702_(10)
                            .m_20712_("dread_queen"));

    // --- Attribute Registration ---

    private static final double DREAD_QUEEN_MOVEMENT_SPEED = 0.36D;
    /**
     * Both Dread Queen entries start from EntityDreadQueen.bakeAttributes and pass these two
     * constants plus the literal 487.5D through m_22268_. The constants keep the pair in step, but
     * the literal is repeated in each chain and must be edited in both places.
     */
    private static final double DREAD_QUEEN_ATTACK_DAMAGE = 6.0D;

    /**
     * Each get() returns the type built by ENTITIES, and every builder is finished with m_22265_
     * before event.put. Black Frost takes the plain EntityDragonBase set rather than one from its
     * own class. The charge and shard types get no entry here.
     */
    @SubscribeEvent
    public static void bakeAttributes(EntityAttributeCreationEvent event) {
        event.put(WATER_DRAGON.get(), EntityWaterDragon.bakeAttributes().m_22265_());
        event.put(REAPER_DRAGON.get(), EntityReaperDragon.bakeAttributes().m_22265_());
        event.put(ABYSSAL_DRAGON.get(), EntityAbyssalDragon.bakeAttributes().m_22265_());
        // eggAttributes creates a new builder on every call, so each egg type receives its own set
        // with identical values.
        event.put(WATER_DRAGON_EGG.get(), eggAttributes().m_22265_());
        event.put(REAPER_DRAGON_EGG.get(), eggAttributes().m_22265_());
        event.put(ABYSSAL_DRAGON_EGG.get(), eggAttributes().m_22265_());
        event.put(WATER_DRAGON_SKULL.get(), EntityWaterDragonSkull.bakeAttributes().m_22265_());
        event.put(REAPER_DRAGON_SKULL.get(), EntityReaperDragonSkull.bakeAttributes().m_22265_());
        event.put(ABYSSAL_DRAGON_SKULL.get(), EntityAbyssalDragonSkull.bakeAttributes().m_22265_());
        // Black Frost
        event.put(BLACK_FROST.get(), EntityDragonBase.bakeAttributes().m_22265_());
        // Marigold variant
        event.put(MARIGOLD_BLACK_FROST.get(), EntityDreadQueen.bakeAttributes()
                .m_22268_(Attributes.f_22276_, 487.5D)
                .m_22268_(Attributes.f_22281_, DREAD_QUEEN_ATTACK_DAMAGE)
                .m_22268_(Attributes.f_22279_, DREAD_QUEEN_MOVEMENT_SPEED)
                .m_22265_());
        // Dread Queen base entity (same attributes as Marigold)
        event.put(DREAD_QUEEN.get(), EntityDreadQueen.bakeAttributes()
                .m_22268_(Attributes.f_22276_, 487.5D)
                .m_22268_(Attributes.f_22281_, DREAD_QUEEN_ATTACK_DAMAGE)
                .m_22268_(Attributes.f_22279_, DREAD_QUEEN_MOVEMENT_SPEED)
                .m_22265_());
    }

    /**
     * Sets four vanilla attributes and Forge's ENTITY_GRAVITY at 0.08D on a fresh m_22244_ builder
     * each time it is called.
     */
    private static AttributeSupplier.Builder eggAttributes() {
        return AttributeSupplier.m_22244_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(ForgeMod.ENTITY_GRAVITY.get(), 0.08D);
    }
}
