/*
 * Registers the client-only setup on the mod event bus. One listener sets block render layers and
 * sign renderers, binds the forge menus to their screens, and adds item model properties. The
 * other listener binds the void flame particle type to its sprite-set provider.
 * registerClientSetup must run before the bus fires these events, or neither listener ever runs.
 * Every dragon horn property goes through getDragonHornItemProperty, which compares a string
 * stored in the stack's tag with a fixed entity id.
 */
package com.calbero.client;

import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.calbero.client.particle.VoidFlameParticle;
import com.calbero.registry.AbyssalBlocks;
import com.calbero.registry.ChorusForestBlocks;
import com.calbero.registry.DreadwoodBlocks;
import com.calbero.registry.WaterDragonContainers;
import com.calbero.registry.WaterDragonItems;
import com.calbero.registry.WaterDragonParticles;
import com.calbero.registry.WaterDragonTileEntities;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class CalbeRoClient {

    /**
     * This only adds the two listeners, and Forge calls them later. It must be given the mod event
     * bus, because both events are fired there.
     */
    public static void registerClientSetup(IEventBus modEventBus) {
        modEventBus.addListener(CalbeRoClient::clientSetup);
        modEventBus.addListener(CalbeRoClient::registerParticleProviders);
    }

    private static void clientSetup(final FMLClientSetupEvent event) {
        // The vanilla registries used below are not meant to be written to during parallel mod
        // setup. All of this work is therefore queued with enqueueWork instead of running inline
        // in the event handler.
        event.enqueueWork(() -> {
            // Void fire and torch use cutout render type
            ItemBlockRenderTypes.setRenderLayer(AbyssalBlocks.VOID_FIRE.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(AbyssalBlocks.VOID_TORCH.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(AbyssalBlocks.VOID_TORCH_WALL.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(AbyssalBlocks.VOID_LANTERN.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(AbyssalBlocks.VOID_CAMPFIRE.get(), RenderType.m_110463_());

            // Chorus forest render types
            ItemBlockRenderTypes.setRenderLayer(ChorusForestBlocks.CHORUS_LEAVES.get(), RenderType.m_110457_());
            // Only CHORUS_LEAVES on the line above uses m_110457_. The sapling and every other
            // block below use m_110463_, the same as the void blocks.
            ItemBlockRenderTypes.setRenderLayer(ChorusForestBlocks.CHORUS_SAPLING.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ChorusForestBlocks.GLOWING_FLOWERS.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ChorusForestBlocks.GLOWING_VINES.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ChorusForestBlocks.CHORUS_DOOR.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ChorusForestBlocks.CHORUS_TRAPDOOR.get(), RenderType.m_110463_());

            // Dreadwood doors use cutout render type
            ItemBlockRenderTypes.setRenderLayer(DreadwoodBlocks.DREADWOOD_DOOR.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(DreadwoodBlocks.DREADWOOD_TRAPDOOR.get(), RenderType.m_110463_());

            // Sign block entity renderers
            BlockEntityRenderers.m_173590_(WaterDragonTileEntities.CHORUS_SIGN.get(), SignRenderer::new);
            // Both sign block entity types reuse the vanilla SignRenderer constructor as their
            // renderer factory. Their types must already be registered, because get() is called
            // here.
            BlockEntityRenderers.m_173590_(WaterDragonTileEntities.DREADWOOD_SIGN.get(), SignRenderer::new);
            // The sign renderers find their materials through the wood types known to the sheets.
            Sheets.addWoodType(ChorusForestBlocks.CHORUS_WOOD_TYPE);
            Sheets.addWoodType(DreadwoodBlocks.DREADWOOD_WOOD_TYPE);

            // Register forge GUI screens
            MenuScreens.m_96206_(WaterDragonContainers.WATER_DRAGONFORGE.get(),
                (menu, inventory, title) -> new GuiWaterDragonforge(menu, inventory, title));
            // Each factory receives the menu typed as the container class of its menu type. That
            // holds only if the menu type always creates that class; otherwise opening the screen
            // throws ClassCastException.
            MenuScreens.m_96206_(WaterDragonContainers.REAPER_DRAGONFORGE.get(),
                (menu, inventory, title) -> new GuiReaperDragonforge(menu, inventory, title));
            MenuScreens.m_96206_(WaterDragonContainers.ABYSSAL_DRAGONFORGE.get(),
                (menu, inventory, title) -> new GuiAbyssalDragonforge(menu, inventory, title));

            // Dragon horn model overrides — shows specific model when EntityID matches
            ItemProperties.register(IafItemRegistry.DRAGON_HORN.get(),
                new ResourceLocation("calbero", "seaserpent"),
                (stack, level, entity, seed) -> getDragonHornItemProperty(stack, "iceandfire:sea_serpent"));
            // All four properties sit on the same horn item, and each one is 1 only when the
            // stored id equals its own entity id. A stored id can match at most one of them, so at
            // most one property is ever 1. For example, a horn holding calbero:reaper_dragon
            // gives reaperdragon 1 and the other three 0.
            ItemProperties.register(IafItemRegistry.DRAGON_HORN.get(),
                new ResourceLocation("calbero", "waterdragon"),
                (stack, level, entity, seed) -> getDragonHornItemProperty(stack, "calbero:water_dragon"));
            ItemProperties.register(IafItemRegistry.DRAGON_HORN.get(),
                new ResourceLocation("calbero", "reaperdragon"),
                (stack, level, entity, seed) -> getDragonHornItemProperty(stack, "calbero:reaper_dragon"));
            ItemProperties.register(IafItemRegistry.DRAGON_HORN.get(),
                new ResourceLocation("calbero", "abyssaldragon"),
                (stack, level, entity, seed) -> getDragonHornItemProperty(stack, "calbero:abyssal_dragon"));

            // Shield blocking animation
            ItemProperties.register(WaterDragonItems.HERO_SHIELD.get(),
                new ResourceLocation("blocking"),
                (stack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0f : 0.0f);
            // The value is 1.0 only when an entity is supplied, m_6117_ is true, and m_21211_
            // returns this exact stack object. That check uses == on the reference, not item
            // equality. With no entity the result is 0.
            ItemProperties.register(WaterDragonItems.DREAD_SHIELD.get(),
                new ResourceLocation("blocking"),
                (stack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0f : 0.0f);
        });
    }

    /**
     * Returns a float, 1.0 or 0.0, so each horn property acts like a switch for the item model's
     * overrides.
     */
    private static float getDragonHornItemProperty(ItemStack stack, String entityId) {
        // m_41783_ is called twice. This null check has to come first, because the next line
        // dereferences the result.
        if (stack.m_41783_() == null) return 0.0F;
        // equals is called on the constant id, so a null read from the tag gives false and never
        // throws.
        if (entityId.equals(stack.m_41783_().m_128461_("DragonHornEntityID"))) {
            return 1.0F;
        }
        return 0.0F;
    }

    /**
     * The sprite set loaded for this particle type is passed to VoidFlameParticle.Provider. The
     * particle type must already be registered, because get() is called here.
     */
    private static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(WaterDragonParticles.VOID_FLAME.get(), VoidFlameParticle.Provider::new);
    }
}
