// Stand-in for Minecraft's MultiBufferSource: only the members calbero calls or overrides.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);
}
