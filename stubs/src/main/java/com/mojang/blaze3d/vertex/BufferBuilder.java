// Stand-in for Mojang's BufferBuilder: only the members calbero calls or overrides.
package com.mojang.blaze3d.vertex;

// Draws nothing: it only counts the vertices ended since begin.
public class BufferBuilder implements VertexConsumer {
    public VertexFormat.Mode mode;
    public VertexFormat format;
    public int vertices;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
        this.vertices = 0;
    }

    public VertexConsumer m_5483_(double x, double y, double z) {
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        return this;
    }

    public VertexConsumer m_85969_(int packedLight) {
        return this;
    }

    public void m_5752_() {
        vertices++;
    }
}
