// Stand-in for Ice and Fire's RenderDragonBase: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.render.entity;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerDragonArmor;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerDragonEyes;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

// Extends the raw MobRenderer so subclasses may override m_5478_(Entity) and m_5936_(LivingEntity).
@SuppressWarnings({"rawtypes", "unchecked"})
public class RenderDragonBase extends MobRenderer {
    public RenderDragonBase(EntityRendererProvider.Context context, AdvancedEntityModel model, float shadowRadius) {
        super(context, model, shadowRadius);
        // Only the eyes and armour layers are added here, while Ice and Fire's dragon renderer
        // also adds rider and banner layers.
        m_115326_(new LayerDragonEyes(this));
        m_115326_(new LayerDragonArmor(this));
    }

    // textures/models/<type>dragon/<variant><stage>[_sleeping].png, or the stage's skeleton when dead.
    public ResourceLocation getTextureLocation(EntityDragonBase dragon) {
        String dir = "textures/models/" + dragon.dragonType.getName() + "dragon/";
        int stage = dragon.getDragonStage();
        if (dragon.isModelDead() && dragon.isSkeletal()) {
            return new ResourceLocation("iceandfire", dir + dragon.dragonType.getName() + "_skeleton_" + stage + ".png");
        }
        String sleeping = dragon.m_5803_() || dragon.isBlinking() ? "_sleeping" : "";
        return new ResourceLocation("iceandfire", dir + dragon.getVariantName(dragon.getVariant()) + stage + sleeping + ".png");
    }

    @Override
    public ResourceLocation m_5478_(Entity entity) {
        return getTextureLocation((EntityDragonBase) entity);
    }
}
