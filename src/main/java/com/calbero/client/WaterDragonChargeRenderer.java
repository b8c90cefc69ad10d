/*
 * Supplies a renderer for the water dragon charge entity that adds no model or texture of its own;
 * any drawing comes from the base EntityRenderer.
 */
package com.calbero.client;

import com.calbero.entity.EntityDragonWaterCharge;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class WaterDragonChargeRenderer extends EntityRenderer<EntityDragonWaterCharge> {

    public WaterDragonChargeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(EntityDragonWaterCharge entity) {
        // Null texture location: nothing in this renderer binds a texture, so no real location is
        // needed.
        return null;
    }
}
