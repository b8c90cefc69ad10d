// Stand-in for Minecraft's TextureManager: only the members calbero calls or overrides.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class TextureManager {
    public final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();
    private final ResourceManager resourceManager;

    public TextureManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    // Registering loads the texture, as the game does; one that fails to load is left out.
    public void m_118495_(ResourceLocation id, AbstractTexture texture) {
        try {
            texture.m_6704_(resourceManager);
            byPath.put(id, texture);
        } catch (IOException e) {
            byPath.remove(id);
        }
    }
}
