// Stand-in for Minecraft's BlockEntityRendererProvider: only the members calbero calls or overrides.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /**
     * Minecraft's context also carries block, item and entity renderers and a font.
     */
    class Context {
        public final BlockEntityRenderDispatcher dispatcher;
        public final EntityModelSet modelSet;

        public Context(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
            this.dispatcher = dispatcher;
            this.modelSet = modelSet;
        }
    }
}
