/*
 * Renders Reaper eggs with ReaperDragonEggModel and a 0.3 shadow radius, choosing one of four
 * textures from the egg's variant number.
 */
package com.calbero.client;

import com.calbero.entity.EntityReaperDragonEgg;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Renderer for Reaper dragon eggs; it never shows a name tag. */
public class ReaperDragonEggRenderer extends LivingEntityRenderer {
    /**
     * Order matters: index i is the texture for variant i, so new variants must be appended in
     * matching order.
     */
    private static final ResourceLocation[] TEXTURES = {
            new ResourceLocation("calbero", "textures/entity/reaper_egg_ash_model.png"),
            new ResourceLocation("calbero", "textures/entity/reaper_egg_blood_model.png"),
            new ResourceLocation("calbero", "textures/entity/reaper_egg_soul_model.png"),
            new ResourceLocation("calbero", "textures/entity/reaper_egg_viridian_model.png")
    };

    public ReaperDragonEggRenderer(EntityRendererProvider.Context context) {
        super(context, new ReaperDragonEggModel(), 0.3F);
    }

    public ResourceLocation m_5478_(Entity entity) {
        EntityReaperDragonEgg egg = (EntityReaperDragonEgg) entity;
        // floorMod maps any int, negatives included, to 0..3: variant 5 gives index 1 and -1 gives
        // index 3. The cast above throws for any entity that is not an egg.
        return TEXTURES[Math.floorMod(egg.getEggVariant(), TEXTURES.length)];
    }

    protected boolean m_6512_(Entity entity) {
        return false;
    }
}
