// Stand-in for Mojang's Tesselator: only the members calbero calls or overrides.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();
    public int drawnVertices;

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }

    public void m_85914_() {
        drawnVertices += builder.vertices;
        builder.vertices = 0;
    }
}
