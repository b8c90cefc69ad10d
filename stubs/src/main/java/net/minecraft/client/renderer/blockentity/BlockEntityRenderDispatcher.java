// Stand-in for Minecraft's BlockEntityRenderDispatcher: only the members calbero calls or overrides.
package net.minecraft.client.renderer.blockentity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    public final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new LinkedHashMap<>();

    // Builds one renderer per registered provider, as the game does on resource reload.
    public void createRenderers(EntityModelSet models) {
        BlockEntityRendererProvider.Context context = new BlockEntityRendererProvider.Context(this, models);
        renderers.clear();
        BlockEntityRenderers.PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }
}
