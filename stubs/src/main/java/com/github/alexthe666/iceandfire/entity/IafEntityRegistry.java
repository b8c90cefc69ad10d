// Stand-in for Ice and Fire's IafEntityRegistry: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity;

import com.github.alexthe666.iceandfire.IceAndFire;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Only four types are registered here, none for the skull or the Dread Queen, while Ice and Fire
 * registers those and many other entities.
 */
public class IafEntityRegistry {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, IceAndFire.MODID);

    public static final RegistryObject<EntityType<EntityFireDragon>> FIRE_DRAGON = ENTITIES.register("fire_dragon",
            () -> EntityType.Builder.m_20704_(EntityFireDragon::new, MobCategory.CREATURE).m_20699_(0.78F, 1.2F).m_20712_("fire_dragon"));
    public static final RegistryObject<EntityType<EntityIceDragon>> ICE_DRAGON = ENTITIES.register("ice_dragon",
            () -> EntityType.Builder.m_20704_(EntityIceDragon::new, MobCategory.CREATURE).m_20699_(0.78F, 1.2F).m_20712_("ice_dragon"));
    public static final RegistryObject<EntityType<EntityLightningDragon>> LIGHTNING_DRAGON = ENTITIES.register("lightning_dragon",
            () -> EntityType.Builder.m_20704_(EntityLightningDragon::new, MobCategory.CREATURE).m_20699_(0.78F, 1.2F).m_20712_("lightning_dragon"));
    public static final RegistryObject<EntityType<EntitySeaSerpent>> SEA_SERPENT = ENTITIES.register("sea_serpent",
            () -> EntityType.Builder.m_20704_(EntitySeaSerpent::new, MobCategory.CREATURE).m_20699_(0.5F, 0.5F).m_20712_("sea_serpent"));

    public static void bakeAttributes(EntityAttributeCreationEvent event) {
        event.put(FIRE_DRAGON.get(), EntityDragonBase.bakeAttributes().m_22265_());
        event.put(ICE_DRAGON.get(), EntityDragonBase.bakeAttributes().m_22265_());
        event.put(LIGHTNING_DRAGON.get(), EntityDragonBase.bakeAttributes().m_22265_());
        event.put(SEA_SERPENT.get(), EntitySeaSerpent.bakeAttributes().m_22265_());
    }
}
