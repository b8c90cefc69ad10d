// Stand-in for Minecraft's AbstractTexture: only the members calbero calls or overrides.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.TextureUtil;

import java.io.IOException;

import net.minecraft.server.packs.resources.ResourceManager;

public abstract class AbstractTexture {
    protected int id = -1;

    public int m_117963_() {
        if (id == -1) {
            id = TextureUtil.generateTextureId();
        }
        return id;
    }

    public abstract void m_6704_(ResourceManager resourceManager) throws IOException;
}
