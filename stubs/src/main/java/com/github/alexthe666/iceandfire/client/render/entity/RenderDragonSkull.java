// Stand-in for Ice and Fire's RenderDragonSkull: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.render.entity;

import com.github.alexthe666.iceandfire.entity.EntityDragonSkull;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * There is no render override here, so no skull model is drawn, unlike Ice and Fire's skull
 * renderer.
 */
public class RenderDragonSkull extends EntityRenderer<EntityDragonSkull> {
    public RenderDragonSkull(EntityRendererProvider.Context context) {
        super(context);
    }

    // <ns>:textures/entity/<skull id>_<stage>.png, stage clamped to 1..5.
    @Override
    public ResourceLocation m_5478_(EntityDragonSkull skull) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(skull.m_6095_());
        int stage = Math.max(1, Math.min(5, skull.getStage()));
        return new ResourceLocation(id.m_135827_(), "textures/entity/" + id.m_135815_() + "_" + stage + ".png");
    }
}
