/*
 * Renders the mod's water dragons on the ice dragon base model, swapping in water dragon eye and
 * armor layers. It picks a texture from the variant, stage, sex, sleep state, skeleton state and
 * primal flag. Each combination is built once as a two-layer texture (body plus mouth overlay,
 * darkened by stage), registered under a location made from its cache key, and afterwards returned
 * from a static cache. The nested event class registers all of the mod's entity renderers on the
 * mod bus and adds the water dragon armor layer to the fire, ice and lightning dragon renderers.
 */
package com.calbero.client;

import com.github.alexthe666.iceandfire.client.IafClientSetup;
import com.github.alexthe666.iceandfire.client.render.entity.RenderDragonBase;
import com.github.alexthe666.iceandfire.client.render.entity.RenderDragonSkull;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerDragonArmor;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerDragonEyes;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.mojang.logging.LogUtils;
import com.calbero.CalbeRo;
import com.calbero.entity.EntityWaterDragon;
import com.calbero.registry.WaterDragonEntities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

public class WaterDragonRenderer extends RenderDragonBase {
    /**
     * Indexed by the entity's variant number, wrapped with floorMod so any int maps to one of
     * these four.
     */
    private static final String[] VARIANT_NAMES = {"indigo", "sand", "aquamarine", "coral"};
    /**
     * Static, so shared by every instance of this renderer; maps the key string built in
     * getTextureLocation to a location that is registered once and then reused.
     */
    private static final Map<String, ResourceLocation> TEXTURE_CACHE = new HashMap<>();

    public WaterDragonRenderer(EntityRendererProvider.Context context) {
        // Uses the ice dragon base model from IafClientSetup, with 1 passed as the third argument
        // to RenderDragonBase.
        super(context, IafClientSetup.ICE_DRAGON_BASE_MODEL, 1);
        // Replace IAF's eye and armor layers with the water dragon versions
        this.f_115291_.removeIf(layer -> layer instanceof LayerDragonEyes || layer instanceof LayerDragonArmor);
        this.f_115291_.add(new LayerWaterDragonEyes(this));
        this.f_115291_.add(new LayerWaterDragonArmor(this));
    }

    @Override
    public ResourceLocation getTextureLocation(EntityDragonBase entity) {
        // Entities that are not water dragons keep the parent's texture.
        if (!(entity instanceof EntityWaterDragon wd))
            return super.getTextureLocation(entity);

        // Stage is clamped to 1..5, so stage 0 uses 1 and stage 7 uses 5.
        int stage = Math.max(1, Math.min(5, entity.getDragonStage()));
        // floorMod keeps negative variants in range: -1 gives index 3, coral, and 5 gives index 1,
        // sand.
        String color = VARIANT_NAMES[Math.floorMod(wd.getVariant(), VARIANT_NAMES.length)];
        boolean male = entity.isMale();
        // Entities that are asleep, dead or blinking all get the sleeping texture.
        boolean sleeping = entity.m_5803_() || entity.isMobDead() || entity.isBlinking();

        boolean primal = wd.isPrimal();
        boolean skeleton = entity.isModelDead() && entity.isSkeletal();
        // Example key: sand_3_false_true_false_false, for an awake male stage 3 sand dragon that
        // is neither skeletal nor primal.
        String key = color + "_" + stage + "_" + sleeping + "_" + male + "_" + skeleton + "_" + primal;
        ResourceLocation cached = TEXTURE_CACHE.get(key);
        if (cached != null) return cached;

        // Skeleton dragon — no color variant, just stage
        if (entity.isModelDead() && entity.isSkeletal()) {
            // Colour, sex and sleep state still go into the key, so several keys share this one
            // file.
            cached = new ResourceLocation(CalbeRo.MOD_ID,
                    "textures/entity/water_dragon/waterdragon_skeleton_" + stage + ".png");
            TEXTURE_CACHE.put(key, cached);
            return cached;
        }

        // Per-color, per-sex layered texture: color_stage.png base + mouth overlay.
        // Primal uses "primal" as the body stage and darkens like Stage 5.
        String sleepSuffix = sleeping ? "_sleeping" : "";
        String sexPath = male ? "male/" : "";
        String sexSuffix = male ? "_male" : "";
        String stageTag = primal ? "primal" : String.valueOf(stage);
        // For an awake male sand dragon at stage 3 this gives
        // calbero:textures/entity/water_dragon/sand/male/sand_3.png and the overlay
        // mouth_overlays/sand_male_mouth_3.png; females drop the male/ folder and the _male
        // suffix.
        String basePath = "calbero:textures/entity/water_dragon/" + color + "/" + sexPath
                + color + "_" + stageTag + sleepSuffix + ".png";
        String mouthOverlayPath = "calbero:textures/entity/water_dragon/mouth_overlays/"
                + color + sexSuffix + "_mouth_" + stageTag + sleepSuffix + ".png";

        // Darken a bit per stage, so older dragons are darker.
        int darkenStage = primal ? 5 : stage;
        // Stage 1 gives 1.0, which the texture class treats as no darkening; stage 3 gives 0.9,
        // and stage 5 or primal gives 0.8.
        float brightness = Math.max(0f, 1f - 0.05f * (darkenStage - 1));

        // The cache key doubles as the path of the new location in the mod's namespace.
        cached = new ResourceLocation(CalbeRo.MOD_ID, key);
        // The body comes first in the list, so it is the bottom layer and the mouth overlay is
        // drawn over it.
        var layeredTexture = new WaterDragonLayeredTexture(
                List.of(basePath, mouthOverlayPath),
                brightness
        );
        // The texture is passed with its location to m_118495_ on the object from m_91097_ before
        // it is cached, so later calls with the same key return without building it again.
        Minecraft.m_91087_().m_91097_().m_118495_(cached, layeredTexture);
        TEXTURE_CACHE.put(key, cached);
        return cached;
    }

    /**
     * Water dragons never shake; other dragons keep the parent's result.
     */
    protected boolean isShaking(EntityDragonBase entity) {
        if (entity instanceof EntityWaterDragon) return false;
        return super.m_5936_(entity);
    }

    @Override
    protected boolean m_5936_(LivingEntity entity) {
        return isShaking((EntityDragonBase) entity);
    }

    /**
     * Routes this texture lookup to getTextureLocation, using the same cast.
     */
    public ResourceLocation m_5478_(Entity entity) {
        return getTextureLocation((EntityDragonBase) entity);
    }

    /**
     * Listens on the mod event bus, and only on the client.
     */
    @Mod.EventBusSubscriber(modid = CalbeRo.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {

        private static final Logger LOGGER = LogUtils.getLogger();

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            LOGGER.info("[calbero] RegisterRenderers fired; registering all renderers");
            // Fourteen types are registered. BLACK_FROST and MARIGOLD_BLACK_FROST share
            // BlackFrostRenderer, and ABYSSAL_DRAGON_SKULL uses RenderDragonSkull directly.
            event.registerEntityRenderer(WaterDragonEntities.WATER_DRAGON.get(), WaterDragonRenderer::new);
            event.registerEntityRenderer(WaterDragonEntities.WATER_DRAGON_CHARGE.get(), WaterDragonChargeRenderer::new);
            event.registerEntityRenderer(WaterDragonEntities.WATER_DRAGON_EGG.get(), WaterDragonEggRenderer::new);
            event.registerEntityRenderer(WaterDragonEntities.WATER_DRAGON_SKULL.get(), WaterDragonSkullRenderer::new);
            event.registerEntityRenderer(WaterDragonEntities.REAPER_DRAGON.get(), ReaperDragonRenderer::new);
            event.registerEntityRenderer(WaterDragonEntities.REAPER_DRAGON_EGG.get(), ReaperDragonEggRenderer::new);
            event.registerEntityRenderer(WaterDragonEntities.REAPER_DRAGON_SKULL.get(), ReaperDragonSkullRenderer::new);
            event.registerEntityRenderer(WaterDragonEntities.ABYSSAL_DRAGON.get(), AbyssalDragonRenderer::new);
            event.registerEntityRenderer(WaterDragonEntities.ABYSSAL_DRAGON_EGG.get(), AbyssalDragonEggRenderer::new);
            event.registerEntityRenderer(WaterDragonEntities.ABYSSAL_DRAGON_SKULL.get(), RenderDragonSkull::new);
            event.registerEntityRenderer(WaterDragonEntities.BLACK_FROST.get(), BlackFrostRenderer::new);
            event.registerEntityRenderer(WaterDragonEntities.BLACK_FROST_SHARD.get(), BlackFrostShardRenderer::new);
            event.registerEntityRenderer(WaterDragonEntities.MARIGOLD_BLACK_FROST.get(), BlackFrostRenderer::new);
            event.registerEntityRenderer(WaterDragonEntities.DREAD_QUEEN.get(), DreadQueenRenderer::new);
            // Despite the message, only the registry keys of the first seven types are logged.
            LOGGER.info("[calbero] registered all 14 entity renderers, among them water_dragon={} charge={} water_egg={} water_skull={} reaper={} reaper_egg={} reaper_skull={}",
                    ForgeRegistries.ENTITY_TYPES.getKey(WaterDragonEntities.WATER_DRAGON.get()),
                    ForgeRegistries.ENTITY_TYPES.getKey(WaterDragonEntities.WATER_DRAGON_CHARGE.get()),
                    ForgeRegistries.ENTITY_TYPES.getKey(WaterDragonEntities.WATER_DRAGON_EGG.get()),
                    ForgeRegistries.ENTITY_TYPES.getKey(WaterDragonEntities.WATER_DRAGON_SKULL.get()),
                    ForgeRegistries.ENTITY_TYPES.getKey(WaterDragonEntities.REAPER_DRAGON.get()),
                    ForgeRegistries.ENTITY_TYPES.getKey(WaterDragonEntities.REAPER_DRAGON_EGG.get()),
                    ForgeRegistries.ENTITY_TYPES.getKey(WaterDragonEntities.REAPER_DRAGON_SKULL.get()));
        }

        @SubscribeEvent
        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        }

        @SubscribeEvent
        public static void addLayers(EntityRenderersEvent.AddLayers event) {
            // The fire, ice and lightning dragon types from IafEntityRegistry also get the water
            // dragon armor layer.
            addWaterDragonArmorLayer(event, IafEntityRegistry.FIRE_DRAGON.get());
            addWaterDragonArmorLayer(event, IafEntityRegistry.ICE_DRAGON.get());
            addWaterDragonArmorLayer(event, IafEntityRegistry.LIGHTNING_DRAGON.get());
        }

        private static void addWaterDragonArmorLayer(EntityRenderersEvent.AddLayers event, EntityType<? extends EntityDragonBase> type) {
            // A type for which the event returns no renderer is skipped instead of failing.
            LivingEntityRenderer renderer = event.getRenderer(type);
            if (renderer != null) {
                renderer.m_115326_(new LayerWaterDragonArmor(renderer));
            }
        }
    }
}
