// Stand-in for Minecraft's DynamicTexture: only the members calbero calls or overrides.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.server.packs.resources.ResourceManager;

public class DynamicTexture extends AbstractTexture {
    public final NativeImage pixels;

    public DynamicTexture(NativeImage pixels) {
        this.pixels = pixels;
    }

    // The pixels are given, nothing to load.
    @Override
    public void m_6704_(ResourceManager resourceManager) {
    }
}
