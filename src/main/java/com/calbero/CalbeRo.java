/*
 * Serves as the mod's entry point: Forge builds it once, and the constructor does all setup in a
 * fixed order. It first gives the mod event bus to every registry holder, then passes the six
 * advancement trigger singletons to CriteriaTriggers.m_10595_, then, on the client only, gives the
 * same bus to CalbeRoClient. After that it registers itself on the game event bus, sets up
 * config and networking, and builds the Spartan weaponry integration when that mod is present.
 */
package com.calbero;

import com.mojang.logging.LogUtils;
import com.calbero.advancement.DreadTempleFoundTrigger;
import com.calbero.advancement.GemstoneAnySetTrigger;
import com.calbero.advancement.GemstoneCollectorTrigger;
import com.calbero.advancement.GemstoneSetTrigger;
import com.calbero.advancement.PrimalDragonTrigger;
import com.calbero.advancement.SeaSerpentTamedTrigger;
import com.calbero.client.CalbeRoClient;
import com.calbero.config.CalbeRoConfig;
import com.calbero.network.WaterDragonNetwork;
import com.calbero.registry.AbyssalBlocks;
import com.calbero.registry.AbyssalDragonItems;
import com.calbero.registry.AbyssalItems;
import com.calbero.registry.ChorusForestBlocks;
import com.calbero.registry.ChorusForestItems;
import com.calbero.registry.ChorusTreeDecorators;
import com.calbero.registry.DreadwoodBlocks;
import com.calbero.registry.DreadwoodItems;
import com.calbero.registry.ReaperDragonItems;
import com.calbero.registry.WaterDragonBlocks;
import com.calbero.registry.WaterDragonContainers;
import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonEnchantments;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonFeatures;
import com.calbero.registry.WaterDragonItems;
import com.calbero.registry.WaterDragonParticles;
import com.calbero.registry.WaterDragonRecipes;
import com.calbero.registry.WaterDragonSounds;
import com.calbero.registry.WaterDragonStructureTypes;
import com.calbero.registry.WaterDragonTab;
import com.calbero.registry.WaterDragonTileEntities;
import com.calbero.spartan.WaterDragonSpartanWeaponry;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * The trigger classes write "calbero" as a literal in their IDs instead of using MOD_ID, so
 * renaming the mod id means changing both.
 */
@Mod(CalbeRo.MOD_ID)
public class CalbeRo {
    public static final String MOD_ID = "calbero";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CalbeRo() {
        // Registration and setup events travel on this mod-specific bus. That is why every
        // register call below, and the client setup, receive it instead of
        // MinecraftForge.EVENT_BUS.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        WaterDragonBlocks.BLOCKS.register(modBus);
        WaterDragonEntities.ENTITIES.register(modBus);
        WaterDragonItems.ITEMS.register(modBus);
        ReaperDragonItems.ITEMS.register(modBus);
        AbyssalDragonItems.ITEMS.register(modBus);
        AbyssalBlocks.BLOCKS.register(modBus);
        AbyssalItems.ITEMS.register(modBus);
        ChorusForestBlocks.BLOCKS.register(modBus);
        ChorusForestItems.ITEMS.register(modBus);
        DreadwoodBlocks.BLOCKS.register(modBus);
        DreadwoodItems.ITEMS.register(modBus);
        ChorusTreeDecorators.TREE_DECORATORS.register(modBus);
        WaterDragonParticles.PARTICLES.register(modBus);
        WaterDragonSounds.SOUNDS.register(modBus);
        WaterDragonEffects.EFFECTS.register(modBus);
        WaterDragonEnchantments.ENCHANTMENTS.register(modBus);
        WaterDragonTab.TABS.register(modBus);
        WaterDragonTileEntities.TILE_ENTITIES.register(modBus);
        WaterDragonContainers.CONTAINERS.register(modBus);
        WaterDragonRecipes.SERIALIZERS.register(modBus);
        WaterDragonRecipes.TYPES.register(modBus);
        WaterDragonStructureTypes.STRUCTURE_TYPES.register(modBus);
        WaterDragonStructureTypes.STRUCTURE_PIECES.register(modBus);
        WaterDragonFeatures.FEATURES.register(modBus);

        // The static INSTANCE objects, not fresh ones, are passed here, so the object handed over
        // is the same one that callers fire through trigger(...). Each of the six has a distinct
        // ID, and any new trigger needs its own line here.
        CriteriaTriggers.m_10595_(SeaSerpentTamedTrigger.INSTANCE);
        CriteriaTriggers.m_10595_(GemstoneSetTrigger.INSTANCE);
        CriteriaTriggers.m_10595_(GemstoneCollectorTrigger.INSTANCE);
        CriteriaTriggers.m_10595_(GemstoneAnySetTrigger.INSTANCE);
        CriteriaTriggers.m_10595_(PrimalDragonTrigger.INSTANCE);
        CriteriaTriggers.m_10595_(DreadTempleFoundTrigger.INSTANCE);

        // Going through DistExecutor keeps CalbeRoClient from being called on a dedicated
        // server. The client code is reached only inside the inner lambda, which runs on the
        // client alone.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> CalbeRoClient.registerClientSetup(modBus));

        MinecraftForge.EVENT_BUS.register(this);
        CalbeRoConfig.register();
        WaterDragonNetwork.register();

        // The integration object is built but never stored, so all of its setup must happen in its
        // constructor. Without the spartanfire mod it is never created.
        if (ModList.get().isLoaded("spartanfire")) {
            new WaterDragonSpartanWeaponry();
        }
    }
}
