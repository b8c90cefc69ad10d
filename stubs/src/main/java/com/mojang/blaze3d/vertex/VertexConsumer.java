// Stand-in for Mojang's VertexConsumer: only the members calbero calls or overrides.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_85950_(float r, float g, float b, float a);

    VertexConsumer m_85969_(int packedLight);

    void m_5752_();
}
