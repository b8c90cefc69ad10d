// The client jobs (K, and the client side of D5, D6, E12) as the started game does them: the host draws,
// posts the client events or calls the member the game calls, and the test reads back what was drawn or played.
package com.calbero.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.ClientEffects;
import com.calbero.client.particle.VoidFlameParticle;
import com.github.alexthe666.iceandfire.entity.EntityDreadQueen;
import com.calbero.entity.EntityMarigoldBlackFrost;
import com.calbero.entity.EntityMarigoldDreadQueen;
import com.calbero.entity.EntityReaperDragon;
import com.calbero.entity.EntityWaterDragon;
import com.calbero.registry.AbyssalBlocks;
import com.calbero.registry.ChorusForestBlocks;
import com.calbero.registry.DreadwoodBlocks;
import com.calbero.registry.ReaperDragonItems;
import com.calbero.registry.WaterDragonContainers;
import com.calbero.registry.WaterDragonEffects;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonItems;
import com.calbero.registry.WaterDragonSounds;
import com.calbero.registry.WaterDragonTileEntities;
import com.github.alexthe666.iceandfire.client.texture.ArrayLayeredTexture;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.github.alexthe666.iceandfire.item.ItemDragonArmor;
import com.mojang.blaze3d.platform.TextureUtil;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.TestHost;

/**
 * Every test shares the single Minecraft instance. join installs a fresh level, player and game
 * mode, and leaveWorld clears them after each test, so a test that skips join sees no world. JUnit
 * makes a new instance per test, so drawn starts empty in each one.
 */
class ClientJobsTest {
    private final List<ResourceLocation> drawn = new ArrayList<>();
    /**
     * The buffer source records the texture of each render type it is asked for, in request order,
     * and hands back a new BufferBuilder that is never read. The tests inspect drawn to see which
     * textures were used and in what order.
     */
    private final MultiBufferSource buffers = type -> {
        drawn.add(type.texture);
        return new BufferBuilder();
    };
    private final Minecraft mc = Minecraft.m_91087_();

    @BeforeAll
    static void start() {
        TestHost.start();
    }

    /** Leaving the world: one client tick without a player ends its music. */
    @AfterEach
    void leaveWorld() {
        // The player is cleared before the tick, so that tick runs without one. The level and game
        // mode are cleared only afterwards.
        mc.f_91074_ = null;
        mc.tick();
        mc.f_91073_ = null;
        mc.f_91072_ = null;
    }

    /** The client joins a level of that dimension as a survival player; particles and sounds start afresh. */
    private LocalPlayer join(String dimension) {
        // The dimension string is parsed as a ResourceLocation, so "overworld" falls in the
        // default minecraft namespace and "calbero:dread_land" keeps its own.
        mc.f_91073_ = new ClientLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension)),
                TestHost.server().m_206579_(), null, 0L);
        mc.f_91074_ = new LocalPlayer(mc.f_91073_);
        mc.f_91072_ = new MultiPlayerGameMode(GameType.SURVIVAL);
        // Particles and playing sounds are cleared because the client is shared, and counts in a
        // test must cover only what that test caused.
        mc.f_91061_.particles.clear();
        mc.m_91106_().playing.clear();
        return mc.f_91074_;
    }

    private <E extends Entity> E spawn(EntityType<E> type) {
        E entity = type.m_20615_(mc.f_91073_);
        // The entity is added to the client level as well as created, so client ticks and level
        // lookups can find it.
        mc.f_91073_.m_7967_(entity);
        return entity;
    }

    /** The entity drawn by its registered renderer; returns the texture the renderer names for it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private ResourceLocation render(Entity entity) {
        // The renderer is taken from the dispatcher's map by entity type; a type with no renderer
        // makes the next line throw a NullPointerException. The entity is drawn with partial tick
        // 0, a fresh PoseStack, the recording buffers and packed light 0xF000F0. The texture named
        // afterwards reflects the entity's state at that moment.
        EntityRenderer renderer = mc.entityRenderDispatcher.renderers.get(entity.m_6095_());
        renderer.m_7392_(entity, 0, 0, new PoseStack(), buffers, 0xF000F0);
        return renderer.m_5478_(entity);
    }

    private static boolean loaded(AbstractTexture texture) {
        // A texture counts as loaded when its id from m_117963_() is a key in
        // TextureUtil.PREPARED; null counts as not loaded.
        return texture != null && TextureUtil.PREPARED.containsKey(texture.m_117963_());
    }

    private static GuiGraphics drawGui(boolean pre) {
        // A fresh 320 by 240 surface is made on each call, so the returned calls hold only what
        // handlers drew for this one Pre or Post post.
        GuiGraphics graphics = new GuiGraphics(320, 240);
        Window window = new Window(320, 240);
        MinecraftForge.EVENT_BUS.post(pre ? new RenderGuiEvent.Pre(window, graphics, 0) : new RenderGuiEvent.Post(window, graphics, 0));
        return graphics;
    }

    private long particles(Class<?> kind) {
        // Counts the particles the engine currently holds that are instances of kind, subclasses
        // included.
        return mc.f_91061_.particles.stream().filter(kind::isInstance).count();
    }

    @Test
    void everyEntityTypeRendersWithATextureFromItsState_K1() {
        join("overworld");
        int types = 0;
        // Walks every registered entity type but counts only the calbero namespace. Each of those
        // types must have a renderer and must draw a freshly created entity without throwing, and
        // there must be exactly 14 of them.
        for (ResourceLocation id : BuiltInRegistries.f_256780_.m_6566_()) {
            if (!id.m_135827_().equals("calbero")) continue;
            types++;
            assertNotNull(mc.entityRenderDispatcher.renderers.get(BuiltInRegistries.f_256780_.getValue(id)), id::toString);
            render(BuiltInRegistries.f_256780_.getValue(id).m_20615_(mc.f_91073_));
        }
        assertEquals(14, types);
        EntityDreadQueen queen = spawn(WaterDragonEntities.DREAD_QUEEN.get());
        assertEquals(DreadQueenRenderer.TEXTURE, render(queen));
        // Health is set to 49% of max, below half, and the queen must then switch to the injured
        // texture.
        queen.m_21153_(queen.m_21233_() * 0.49F);
        // drawn is cleared so that drawn.get(0) is the first texture of this render alone.
        drawn.clear();
        assertEquals(DreadQueenRenderer.TEXTURE_INJURED, render(queen));
        assertEquals(DreadQueenRenderer.TEXTURE_INJURED, drawn.get(0));
    }

    @Test
    void dragonTexturesFollowVariantStageSexSleepAndDeath() {
        join("overworld");
        EntityWaterDragon water = spawn(WaterDragonEntities.WATER_DRAGON.get());
        water.setVariant(3);
        water.setGender(true);
        water.setAgeInDays(60);
        water.m_21837_(true);
        ResourceLocation layered = render(water);
        // The returned id is a name the texture manager holds under byPath, and loaded checks that
        // the texture behind it has been prepared.
        assertEquals(new ResourceLocation("calbero", "coral_3_true_true_false_false"), layered);
        assertTrue(loaded(mc.m_91097_().byPath.get(layered)), "built from coral/male/coral_3_sleeping.png");

        EntityReaperDragon reaper = spawn(WaterDragonEntities.REAPER_DRAGON.get());
        reaper.setVariant(2);
        reaper.setAgeInDays(100);
        reaper.m_21837_(true);
        assertEquals(new ResourceLocation("calbero", "textures/entity/reaper_dragon/reaper_soul_elder_sleeping.png"), render(reaper));
        EntityReaperDragon bones = spawn(WaterDragonEntities.REAPER_DRAGON.get());
        // A reaper at zero health must render from the skeleton path, and the texture stored there
        // must be a DynamicTexture.
        bones.m_21153_(0);
        ResourceLocation skeleton = render(bones);
        assertEquals("textures/entity/reaper_dragon/reaper_skeleton_dark_1.png", skeleton.m_135815_());
        assertInstanceOf(DynamicTexture.class, mc.m_91097_().byPath.get(skeleton), "darkened from Ice and Fire's fire skeleton");
    }

    @Test
    void dragonsWearCalberoEyesAndArmour_K2() {
        join("overworld");
        EntityDragonBase fire = spawn(IafEntityRegistry.FIRE_DRAGON.get());
        fire.m_8061_(EquipmentSlot.LEGS, new ItemStack(ReaperDragonItems.REAPER_DRAGONSTEEL_DRAGON_BODY.get()));
        render(fire);
        // The last texture drawn for the fire dragon is taken as its armour layer. Its path prefix
        // is checked, along with the layer list behind it.
        ResourceLocation armour = drawn.get(drawn.size() - 1);
        assertTrue(armour.m_135815_().startsWith("water_dragon_armor_fire_"), armour::toString);
        assertTrue(((ArrayLayeredTexture) mc.m_91097_().byPath.get(armour)).layeredTextureNames
                .contains("calbero:textures/entity/reaper_dragon/armor/fire/armor_body.png"));

        EntityWaterDragon water = spawn(WaterDragonEntities.WATER_DRAGON.get());
        // drawn is cleared so only the water dragon's own textures are searched.
        drawn.clear();
        render(water);
        assertTrue(drawn.contains(new ResourceLocation("calbero", "textures/entity/water_dragon/indigo_eyes_fixed.png")), drawn::toString);
    }

    @Test
    void reaperEyesFollowSexAndAgeAndCloseInSleep() {
        join("overworld");
        EntityReaperDragon reaper = spawn(WaterDragonEntities.REAPER_DRAGON.get());
        // There are three renders: a male at 110 days, a female at 10 days, then the same female
        // asleep. The expected list has exactly two overlays, elder then female, so the sleeping
        // render must draw no overlay at all.
        reaper.setGender(true);
        reaper.setAgeInDays(110);
        render(reaper);
        reaper.setGender(false);
        reaper.setAgeInDays(10);
        render(reaper);
        reaper.m_21837_(true);
        render(reaper);
        assertEquals(List.of("reaper_soul_overlay_elder.png", "reaper_soul_overlay_female.png"), drawn.stream()
                .map(ResourceLocation::m_135815_).filter(p -> p.contains("overlay")).map(p -> p.substring(p.lastIndexOf('/') + 1)).toList());
    }

    @Test
    void reaperArmourStacksCalberoAndIceAndFirePiecesInSlotOrder() {
        join("overworld");
        EntityReaperDragon reaper = spawn(WaterDragonEntities.REAPER_DRAGON.get());
        // The head slot gets an Ice and Fire armour piece of the first DragonArmorType, and the
        // legs slot gets the mod's body piece.
        reaper.m_8061_(EquipmentSlot.HEAD, new ItemStack(new ItemDragonArmor(ItemDragonArmor.DragonArmorType.values()[0], 0)));
        reaper.m_8061_(EquipmentSlot.LEGS, new ItemStack(ReaperDragonItems.REAPER_DRAGONSTEEL_DRAGON_BODY.get()));
        render(reaper);
        String empty = "iceandfire:textures/models/firedragon/empty.png";
        // The layer list follows slot order, with four entries: the head piece, empty, the body
        // piece, empty. Empty slots must be filled with Ice and Fire's empty texture rather than
        // left out.
        assertEquals(List.of("iceandfire:textures/models/firedragon/armor_head_1.png", empty,
                "calbero:textures/entity/reaper_dragon/armor/fire/armor_body.png", empty),
                ((ArrayLayeredTexture) mc.m_91097_().byPath.get(drawn.get(drawn.size() - 1))).layeredTextureNames);
    }

    @Test
    void forgeMenusOpenTheirScreens_K3() {
        LocalPlayer player = join("overworld");
        // Each of the three menu types is built with window id 1 over the player's inventory and
        // titled "forge". MenuScreens.create must return that menu's mapped screen class.
        Map<MenuType<?>, Class<?>> screens = Map.of(WaterDragonContainers.WATER_DRAGONFORGE.get(), GuiWaterDragonforge.class,
                WaterDragonContainers.REAPER_DRAGONFORGE.get(), GuiReaperDragonforge.class,
                WaterDragonContainers.ABYSSAL_DRAGONFORGE.get(), GuiAbyssalDragonforge.class);
        screens.forEach((type, screen) -> assertInstanceOf(screen,
                MenuScreens.create(type, type.m_39985_(1, player.m_150109_()), player.m_150109_(), Component.m_237113_("forge"))));
    }

    @Test
    void eyeOverlaysTintTheScreenOnlyWhileTheirEffectIsOn_K4() {
        LocalPlayer player = join("overworld");
        // With no effect on the player, a Pre draw must record no calls at all.
        assertEquals(List.of(), drawGui(true).calls);
        player.m_7292_(new MobEffectInstance(WaterDragonEffects.EYE_OF_ORION.get(), 200));
        List<GuiGraphics.Call> orion = drawGui(true).calls;
        assertFalse(orion.isEmpty());
        assertTrue(orion.stream().allMatch(c -> c.op().equals("fillGradient")));
        // Orion is removed before Markov is added, so each capture sees one effect alone. Their
        // first calls must carry different arguments, which means the two tints differ.
        player.m_21195_(WaterDragonEffects.EYE_OF_ORION.get());
        player.m_7292_(new MobEffectInstance(WaterDragonEffects.EYE_OF_MARKOV.get(), 200));
        List<GuiGraphics.Call> markov = drawGui(true).calls;
        assertFalse(markov.isEmpty());
        assertNotEquals(orion.get(0).args(), markov.get(0).args());
        // The flag is restored in finally, so later tests still draw the GUI even if this assert
        // fails.
        mc.f_91066_.f_92062_ = true;
        try {
            assertEquals(List.of(), drawGui(true).calls, "Hide GUI hides the tint");
        } finally {
            mc.f_91066_.f_92062_ = false;
        }
    }

    @Test
    void marigoldBossBarsReplaceTheVanillaBarOnce() {
        join("overworld");
        // The Wither-titled bar is given the same position and increment arguments as the frost
        // bar below, so only the title decides whether the handler takes over.
        BossEvent other = new BossEvent(UUID.randomUUID(), Component.m_237113_("Wither"), BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.PROGRESS) { };
        CustomizeGuiOverlayEvent.BossEventProgress vanilla = new CustomizeGuiOverlayEvent.BossEventProgress(other, 100, 12, 19);
        MinecraftForge.EVENT_BUS.post(vanilla);
        assertFalse(vanilla.isCanceled());

        BossEvent frost = new BossEvent(UUID.randomUUID(), EntityMarigoldBlackFrost.TITLE, BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.PROGRESS) { };
        // Progress is set to 0.5. Posting the event must cancel the vanilla bar and change its
        // increment from 19 to 25.
        frost.m_142711_(0.5F);
        CustomizeGuiOverlayEvent.BossEventProgress event = new CustomizeGuiOverlayEvent.BossEventProgress(frost, 100, 12, 19);
        MinecraftForge.EVENT_BUS.post(event);
        assertTrue(event.isCanceled());
        assertEquals(25, event.getIncrement());
        List<GuiGraphics.Call> guiCalls = drawGui(false).calls;
        // Other overlays of the shared world may draw first; the bar's calls follow in order.
        List<GuiGraphics.Call> calls = guiCalls.subList(guiCalls.indexOf(guiCalls.stream().filter(c -> c.op().equals("blit")
                && c.texture().toString().endsWith("dreadqueen_bossbar_base.png")).findFirst().orElseThrow()), guiCalls.size());
        // The blits must be the base texture twice, then the black frost overlay. calls.get(1) is
        // the second base blit, and its fifth argument must be 91 at progress 0.5.
        assertEquals(List.of("dreadqueen_bossbar_base.png", "dreadqueen_bossbar_base.png", "blackfrost_bossbar_overlay.png"),
                calls.stream().filter(c -> c.op().equals("blit")).map(c -> ((ResourceLocation) c.texture()).m_135815_())
                        .map(p -> p.substring(p.lastIndexOf('/') + 1)).toList());
        assertEquals(91, calls.get(1).args().get(4), "half the bar filled");
        // The fourth call carries the bar's title string in its texture slot.
        assertEquals(EntityMarigoldBlackFrost.TITLE.getString(), calls.get(3).texture());
        // A second Post draw with no new event must blit nothing, since the queued bar was used up
        // by the first draw.
        assertTrue(drawGui(false).calls.stream().noneMatch(c -> c.op().equals("blit")), "drawn once per queued bar");
    }

    @Test
    void voidTorchAndVoidFireGiveOffVoidFlamesThroughTheRegisteredProvider_K5() {
        BlockPos pos = join("overworld").m_20183_();
        // The void torch goes on one side of the player's block position and the void fire on the
        // other, and a single client tick follows.
        mc.f_91073_.m_46597_(pos.m_122029_(), AbyssalBlocks.VOID_TORCH.get().m_49966_());
        mc.f_91073_.m_46597_(pos.m_122024_(), AbyssalBlocks.VOID_FIRE.get().m_49966_());
        mc.tick();
        assertEquals(1 + 3, particles(VoidFlameParticle.class), "one from the torch, three from the fire");
    }

    @Test
    void aegisShakeAndMorphFlashMoveTheCameraAndFlashTheScreen_K6() {
        join("overworld");
        ClientEffects.shakeScreen(2.0F, 500);
        // The shake is started first, then the camera angles are posted once in third person and
        // once in first person. Only the first-person event may come back changed.
        mc.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
        ViewportEvent.ComputeCameraAngles behind = new ViewportEvent.ComputeCameraAngles(10, 20, 0);
        MinecraftForge.EVENT_BUS.post(behind);
        mc.f_91066_.cameraType = CameraType.FIRST_PERSON;
        assertEquals(List.of(10F, 20F, 0F), List.of(behind.getYaw(), behind.getPitch(), behind.getRoll()), "no shake in third person");
        ViewportEvent.ComputeCameraAngles shaken = new ViewportEvent.ComputeCameraAngles(10, 20, 0);
        MinecraftForge.EVENT_BUS.post(shaken);
        assertNotEquals(List.of(10F, 20F, 0F), List.of(shaken.getYaw(), shaken.getPitch(), shaken.getRoll()));

        // Before the black frost entity is spawned, a Post draw must record nothing.
        assertEquals(List.of(), drawGui(false).calls);
        spawn(WaterDragonEntities.MARIGOLD_BLACK_FROST.get());
        GuiGraphics.Call flash = drawGui(false).calls.get(0);
        assertEquals("fill", flash.op());
        // Only the low 24 bits are compared, so the alpha byte of the fill colour may be anything
        // as long as the colour is 0xC8F8FF.
        assertEquals(0xC8F8FF, (Integer) flash.args().get(4) & 0xFFFFFF);
        assertTrue(MarigoldBossMusic.isActive(), "the boss music carries on through the morph");
        // The loop runs ticks 0 through 80 inclusive, which is 81 ticks.
        for (int tick = 0; tick <= 80; tick++) mc.tick();
        assertFalse(MarigoldBossMusic.isActive(), "until the grace window ends");
    }

    @Test
    void bossMusicPlaysDuringAMarigoldFightAndSilencesDreadLandMusic_K7() {
        LocalPlayer player = join("calbero:dread_land");
        EntityMarigoldDreadQueen queen = (EntityMarigoldDreadQueen) spawn(WaterDragonEntities.DREAD_QUEEN.get());
        // The queen is set one point below max health, and 150 ticks later the only playing sound
        // must be the Marigold boss music.
        queen.m_21153_(queen.m_21233_() - 1);
        for (int tick = 0; tick < 150; tick++) mc.tick();
        List<SoundInstance> playing = mc.m_91106_().playing;
        assertEquals(List.of(WaterDragonSounds.MUSIC_MARIGOLD_BOSS.get()), playing.stream().map(SoundInstance::getSound).toList());

        // After m_146870_, the loop counts ticks until nothing plays. The 200-tick cap makes music
        // that never stops fail on the count instead of looping forever.
        queen.m_146870_();
        int ticks = 0;
        while (!mc.m_91106_().playing.isEmpty() && ticks < 200) {
            mc.tick();
            ticks++;
        }
        assertEquals(81, ticks, "boss music lasts the 80-tick grace window");
        ticks = 0;
        // A second count runs from silence until something plays again, which must be 21 ticks,
        // and the sound that plays must be the Dread Land music.
        while (mc.m_91106_().playing.isEmpty() && ticks < 200) {
            mc.tick();
            ticks++;
        }
        assertEquals(21, ticks, "Dread Land music comes back 20 ticks after the fight");
        assertEquals(WaterDragonSounds.MUSIC_DREAD_LAND.get(), mc.m_91106_().playing.get(0).getSound());
    }

    @Test
    void blockLayersAndSignRenderersAreSetUp_K9() {
        // The render layers are read from ItemBlockRenderTypes.LAYERS by block, and the sign
        // renderers by block entity type. No join is needed, since none of these checks touches
        // the level.
        assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.LAYERS.get(AbyssalBlocks.VOID_FIRE.get()));
        assertEquals(RenderType.m_110457_(), ItemBlockRenderTypes.LAYERS.get(ChorusForestBlocks.CHORUS_LEAVES.get()));
        assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.LAYERS.get(DreadwoodBlocks.DREADWOOD_DOOR.get()));
        assertNotNull(mc.m_167982_().renderers.get(WaterDragonTileEntities.CHORUS_SIGN.get()));
        assertNotNull(mc.m_167982_().renderers.get(WaterDragonTileEntities.DREADWOOD_SIGN.get()));
    }

    @Test
    void shieldRenderersDrawTheirTexture_E12() {
        for (Item shield : List.of(WaterDragonItems.HERO_SHIELD.get(), WaterDragonItems.DREAD_SHIELD.get())) {
            List<IClientItemExtensions> extensions = new ArrayList<>();
            // initializeClient fills the list, and the first extension's custom renderer draws a
            // fresh stack in the first-person left hand with light 0xF000F0 and overlay 0.
            shield.initializeClient(extensions::add);
            extensions.get(0).getCustomRenderer().m_108829_(new ItemStack(shield), ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
                    new PoseStack(), buffers, 0xF000F0, 0);
        }
        // drawn must hold exactly two textures, hero then dread, so each shield renderer requests
        // exactly one render type.
        assertEquals(List.of(HeroShieldRenderer.TEXTURE, DreadShieldRenderer.TEXTURE), drawn);
    }
}
