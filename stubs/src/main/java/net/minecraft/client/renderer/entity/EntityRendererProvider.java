// Stand-in for Minecraft's EntityRendererProvider: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /**
     * Minecraft's context also holds models, a font, an item renderer and resources.
     */
    class Context {
        private final EntityRenderDispatcher dispatcher;
        private final ItemInHandRenderer itemInHandRenderer;

        public Context(EntityRenderDispatcher dispatcher, ItemInHandRenderer itemInHandRenderer) {
            this.dispatcher = dispatcher;
            this.itemInHandRenderer = itemInHandRenderer;
        }

        public ItemInHandRenderer m_234598_() {
            return itemInHandRenderer;
        }
    }
}
