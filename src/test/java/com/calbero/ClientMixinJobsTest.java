// The client jobs the mod does through its mixins: what gets drawn, played or chosen, read back.
package com.calbero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.api.IPrimalDragon;
import com.calbero.registry.ReaperDragonItems;
import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonSounds;
import com.github.alexthe666.iceandfire.client.render.entity.RenderDragonBase;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerDragonArmor;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.TestHost;

/**
 * Checks the client-side results of the mod's mixins by rendering or ticking client objects under
 * TestHost, then reading back recorded textures, GUI calls and playing sounds.
 */
class ClientMixinJobsTest {
    /**
     * Holds the texture of every render type requested from buffers, in request order, and each
     * request gets a fresh BufferBuilder. The armour and flame tests compare this whole list, so
     * any extra or reordered draw fails them.
     */
    private final List<ResourceLocation> drawn = new ArrayList<>();
    private final MultiBufferSource buffers = type -> {
        drawn.add(type.texture);
        return new BufferBuilder();
    };

    @BeforeAll
    static void start() {
        TestHost.start();
    }

    /**
     * Captured when the test instance is built, which JUnit does for each test by default. This
     * lets leaveWorld put back whatever player was installed before playerIn replaced it.
     */
    private final LocalPlayer previous = Minecraft.m_91087_().f_91074_;

    @AfterEach
    void leaveWorld() {
        Minecraft.m_91087_().f_91074_ = previous;
    }

    /**
     * Builds a ClientLevel keyed by the given dimension name and installs a new LocalPlayer in it
     * as the client's f_91074_. leaveWorld undoes this after each test.
     */
    private static LocalPlayer playerIn(String dimension) {
        ClientLevel level = new ClientLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension)),
                TestHost.server().m_206579_(), null, 0L);
        LocalPlayer player = new LocalPlayer(level);
        Minecraft.m_91087_().f_91074_ = player;
        return player;
    }

    @Test
    void primalDragonsUsePrimalTexturesAndCalberoArmourHidesIafArmour_K2() {
        // The same renderer must give an iceandfire texture before setPrimal and a primal
        // firedragon path after it. With the reaper dragonsteel body in the chest slot, the armour
        // layer must request no render type at all.
        EntityDragonBase dragon = IafEntityRegistry.FIRE_DRAGON.get().m_20615_(TestHost.level("overworld"));
        RenderDragonBase renderer = new RenderDragonBase(new EntityRendererProvider.Context(new EntityRenderDispatcher(), null), null, 1.0F);
        assertEquals("iceandfire", renderer.getTextureLocation(dragon).m_135827_());
        ((IPrimalDragon) dragon).setPrimal(true);
        assertTrue(renderer.getTextureLocation(dragon).m_135815_().startsWith("textures/entity/primal/firedragon/"));

        dragon.m_8061_(EquipmentSlot.CHEST, new ItemStack(ReaperDragonItems.REAPER_DRAGONSTEEL_DRAGON_BODY.get()));
        new LayerDragonArmor(renderer).render(new PoseStack(), buffers, 0, dragon, 0, 0, 0, 0, 0, 0);
        assertEquals(List.of(), drawn);
    }

    @Test
    void corruptedHeartShowsCorruptedHearts_K4() {
        // The first renderHeart call, before the effect, must use a minecraft texture. The second,
        // with CORRUPTED_HEART active for 200 ticks, must use the mod's corrupted_hearts sheet;
        // both are read from graphics.calls in call order.
        LocalPlayer player = playerIn("overworld");
        GuiGraphics graphics = new GuiGraphics(320, 240);
        Minecraft.m_91087_().gui.renderHeart(graphics, 0, 0, 16, 0);
        player.m_7292_(new MobEffectInstance(WaterDragonEffects.CORRUPTED_HEART.get(), 200));
        Minecraft.m_91087_().gui.renderHeart(graphics, 0, 0, 16, 0);
        assertEquals("minecraft", ((ResourceLocation) graphics.calls.get(0).texture()).m_135827_());
        assertEquals(new ResourceLocation("calbero", "textures/gui/corrupted_hearts.png"), graphics.calls.get(1).texture());
    }

    @Test
    void dreadLandPlaysItsOwnMusic_K7() {
        // Counting from the list size before ticking, rather than expecting an empty list, keeps
        // sounds that are already playing out of the check. The first 100 ticks must add nothing,
        // and tick 101 must add MUSIC_DREAD_LAND as the newest sound.
        playerIn("calbero:dread_land");
        MusicManager music = new MusicManager(Minecraft.m_91087_());
        List<SoundInstance> playing = Minecraft.m_91087_().m_91106_().playing;
        int before = playing.size();
        for (int tick = 0; tick < 100; tick++) music.tick();
        assertEquals(before, playing.size(), "nothing before tick 101");
        music.tick();
        assertEquals(WaterDragonSounds.MUSIC_DREAD_LAND.get(), playing.get(playing.size() - 1).getSound());
    }

    @Test
    void corruptedEntitiesBurnWithVoidFire_K8() {
        // Two renderFlame calls on the same entity, before and after CORRUPTED_HEART, must draw
        // the two vanilla fire sprites followed by the two calbero void fire sprites.
        LivingEntity entity = IafEntityRegistry.SEA_SERPENT.get().m_20615_(TestHost.level("overworld"));
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();
        dispatcher.renderFlame(new PoseStack(), buffers, entity);
        entity.m_7292_(new MobEffectInstance(WaterDragonEffects.CORRUPTED_HEART.get(), 200));
        dispatcher.renderFlame(new PoseStack(), buffers, entity);
        assertEquals(List.of(new ResourceLocation("block/fire_0"), new ResourceLocation("block/fire_1"),
                new ResourceLocation("calbero", "block/void_fire_0"), new ResourceLocation("calbero", "block/void_fire_1")), drawn);
    }
}
