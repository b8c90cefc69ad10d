// Stand-in for Minecraft's EntityRenderDispatcher: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();

    // Builds one renderer per registered provider, as the game does on resource reload.
    public void createRenderers(EntityRendererProvider.Context context) {
        renderers.clear();
        EntityRenderers.PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    // The flame overlay asks the buffers for the two fire sprites' render types.
    public void renderFlame(PoseStack poseStack, MultiBufferSource buffer, Entity entity) {
        Material fire0 = ModelBakery.FIRE_0;
        Material fire1 = ModelBakery.FIRE_1;
        buffer.m_6299_(RenderType.m_110458_(fire0.m_119203_()));
        buffer.m_6299_(RenderType.m_110458_(fire1.m_119203_()));
    }
}
