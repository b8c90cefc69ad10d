// Stand-in for Mojang's VertexFormat: only the members calbero calls or overrides.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public static class Mode {
    }
}
