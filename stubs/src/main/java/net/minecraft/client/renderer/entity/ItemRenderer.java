// Stand-in for Minecraft's ItemRenderer: only the members calbero calls or overrides.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ItemRenderer {
    // The glint is drawn into the same buffer here; only the render type is asked for.
    public static VertexConsumer m_115222_(MultiBufferSource buffers, RenderType type, boolean solid, boolean foil) {
        return buffers.m_6299_(type);
    }
}
