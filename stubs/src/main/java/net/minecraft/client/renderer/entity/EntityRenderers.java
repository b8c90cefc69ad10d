// Stand-in for Minecraft's EntityRenderers: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

// Renderer factories by entity type, filled by EntityRenderersEvent.RegisterRenderers.
public class EntityRenderers {
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
}
