// Stand-in for Mojang's TextureUtil: only the members calbero calls or overrides.
package com.mojang.blaze3d.platform;

public class TextureUtil {
    private static int nextId = 1;

    public static synchronized int generateTextureId() {
        return nextId++;
    }

    // No GPU storage to size: the id alone names the texture.
    public static void prepareImage(int id, int width, int height) {
    }
}
