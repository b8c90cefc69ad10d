// Stand-in for Minecraft's Minecraft: only the members calbero calls or overrides.
package net.minecraft.client;

import com.github.alexthe666.iceandfire.client.IafClientSetup;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;

// The client. Created on first use; the host sets the level, player and game mode when a world starts.
public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public MultiPlayerGameMode f_91072_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final ResourceManager resourceManager = new ResourceManager(Minecraft.class.getClassLoader());
    public final TextureManager textureManager = new TextureManager(resourceManager);
    public final SoundManager soundManager = new SoundManager();
    public final MusicManager musicManager = new MusicManager(this);
    public final EntityModelSet entityModels = new EntityModelSet();
    public final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    public final Gui gui = new Gui(this);

    private Minecraft() {
        RenderSystem.initRenderThread();
    }

    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }

    // The host's part of loading client resources, after client setup: particle providers, layer
    // definitions and entity renderers (Ice and Fire's own first) are registered on the mod bus,
    // then the renderers are built and AddLayers is posted over them; block entity renderers last.
    public void reloadResources(IEventBus modBus) {
        modBus.post(new RegisterParticleProvidersEvent(f_91061_));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        IafClientSetup.registerRenderers(renderers);
        modBus.post(renderers);
        entityRenderDispatcher.createRenderers(
                new EntityRendererProvider.Context(entityRenderDispatcher, new ItemInHandRenderer()));
        modBus.post(new EntityRenderersEvent.AddLayers(entityRenderDispatcher.renderers));
        blockEntityRenderDispatcher.createRenderers(entityModels);
    }

    // One client tick: ClientTickEvent START, block effects around the player, particles, music, ClientTickEvent END.
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null && f_91074_ != null) f_91073_.animateTick(f_91074_.m_20183_(), 16);
        f_91061_.tick();
        musicManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
