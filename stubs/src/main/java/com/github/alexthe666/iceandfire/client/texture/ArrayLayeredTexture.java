// Stand-in for Ice and Fire's ArrayLayeredTexture: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.texture;

import java.util.List;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.server.packs.resources.ResourceManager;

// A texture made by stacking the named layers; stacking pixels is GPU-side work, so only the
// layer list is kept.
public class ArrayLayeredTexture extends AbstractTexture {
    public final List<String> layeredTextureNames;

    public ArrayLayeredTexture(List<String> layeredTextureNames) {
        this.layeredTextureNames = layeredTextureNames;
    }

    @Override
    public void m_6704_(ResourceManager resourceManager) {
    }
}
