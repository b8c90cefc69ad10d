/*
 * Renders Reaper dragons on the shared fire dragon base model, swapping in Reaper eye and armor
 * layers and choosing textures by variant, growth stage, skeleton state and sleep state. Other
 * dragon entities get the base renderer's texture. Computed locations are stored in a static map
 * keyed by those four values, so each combination builds its ResourceLocation once for all
 * renderer instances.
 */
package com.calbero.client;

import com.github.alexthe666.iceandfire.client.IafClientSetup;
import com.github.alexthe666.iceandfire.client.render.entity.RenderDragonBase;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerDragonArmor;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerDragonEyes;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.calbero.entity.EntityReaperDragon;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ReaperDragonRenderer extends RenderDragonBase {
    private static final String[] VARIANT_NAMES = {"ash", "blood", "soul", "viridian"};
    private static final String[] STAGE_NAMES = {"baby", "child", "teen", "adult", "elder"};
    /**
     * Skeleton requires isModelDead, which also forces sleep, so a skeleton key always has sleep
     * true; at most 4 * 5 * 3 = 60 entries exist.
     */
    private static final Map<String, ResourceLocation> TEXTURE_CACHE = new HashMap<>();

    public ReaperDragonRenderer(EntityRendererProvider.Context context) {
        super(context, IafClientSetup.FIRE_DRAGON_BASE_MODEL, 0);
        // Replace the base eye and armor layers with Reaper versions.
        this.f_115291_.removeIf(layer -> layer instanceof LayerDragonEyes
                || layer instanceof LayerDragonArmor);
        this.f_115291_.add(new LayerReaperDragonEyes(this));
        this.f_115291_.add(new LayerReaperDragonArmor(this));
    }

    @Override
    public ResourceLocation getTextureLocation(EntityDragonBase entity) {
        if (!(entity instanceof EntityReaperDragon reaper)) {
            return super.getTextureLocation(entity);
        }

        // Stage is clamped to 1..5 before indexing: stage 0 becomes baby and 7 becomes elder.
        int stage = Math.max(1, Math.min(5, entity.getDragonStage()));
        String variant = VARIANT_NAMES[Math.floorMod(reaper.getVariant(), VARIANT_NAMES.length)];
        String stageName = STAGE_NAMES[stage - 1];
        boolean skeleton = entity.isModelDead() && entity.isSkeletal();
        boolean sleep = entity.m_5803_() || entity.isModelDead();

        // Example: key soul_teen_false_true maps to
        // textures/entity/reaper_dragon/reaper_soul_teen_sleeping.png.
        String key = variant + "_" + stageName + "_" + skeleton + "_" + sleep;
        ResourceLocation cached = TEXTURE_CACHE.get(key);
        if (cached != null) {
            return cached;
        }

        if (skeleton) {
            // Skeleton textures depend only on stage, so every variant's skeleton key stores the
            // same location.
            cached = ReaperSkeletonTextures.get(stage);
        } else {
            cached = new ResourceLocation("calbero",
                    "textures/entity/reaper_dragon/reaper_" + variant + "_" + stageName
                            + (sleep ? "_sleeping" : "")
                            + ".png");
        }

        TEXTURE_CACHE.put(key, cached);
        return cached;
    }

    /**
     * Non-Reaper dragons go to super.m_5936_ directly, because calling this.m_5936_ would lead
     * back here.
     */
    protected boolean isShaking(EntityDragonBase entity) {
        // Reaper dragons never shake.
        return entity instanceof EntityReaperDragon ? false : super.m_5936_(entity);
    }

    @Override
    protected boolean m_5936_(LivingEntity entity) {
        // The cast throws for entities that are not EntityDragonBase.
        return isShaking((EntityDragonBase) entity);
    }

    public ResourceLocation m_5478_(Entity entity) {
        return getTextureLocation((EntityDragonBase) entity);
    }
}
