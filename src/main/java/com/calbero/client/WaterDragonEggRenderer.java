/*
 * Draws the water dragon egg with the egg model and a 0.3 shadow radius. It picks one of four
 * textures from the egg's variant number and turns off the name tag.
 */
package com.calbero.client;

import com.calbero.entity.EntityWaterDragonEgg;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class WaterDragonEggRenderer extends LivingEntityRenderer {

    /**
     * Indexed by egg variant, so variant n shows entry n mod 4; reordering changes which egg gets
     * which look.
     */
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[] {
            new ResourceLocation("calbero", "textures/entity/eggmodel_indigo.png"),
            new ResourceLocation("calbero", "textures/entity/egg_sand_model.png"),
            new ResourceLocation("calbero", "textures/entity/egg_aquamarine_model.png"),
            new ResourceLocation("calbero", "textures/entity/egg_coral_model.png")
    };

    public WaterDragonEggRenderer(net.minecraft.client.renderer.entity.EntityRendererProvider.Context context) {
        super(context, new WaterDragonEggModel(), 0.3F);
    }

    @Override
    public ResourceLocation m_5478_(Entity entity) {
        // Any entity other than an EntityWaterDragonEgg passed here throws ClassCastException.
        EntityWaterDragonEgg egg = (EntityWaterDragonEgg) entity;
        // floorMod keeps every variant in range: 5 maps to 1 and -1 maps to 3, so out-of-range
        // values wrap instead of throwing.
        return TEXTURES[Math.floorMod(egg.getEggVariant(), TEXTURES.length)];
    }

    protected boolean m_6512_(Entity entity) {
        // No name tag above the egg.
        return false;
    }
}
