// Stand-in for Mojang's TextureUtil: only the members calbero calls or overrides.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class TextureUtil {
    // The size each texture id's storage was prepared with (the GPU's part: only the size is kept).
    public static final Map<Integer, int[]> PREPARED = new HashMap<>();
    private static int nextId = 1;

    public static synchronized int generateTextureId() {
        return nextId++;
    }

    public static synchronized void prepareImage(int id, int width, int height) {
        PREPARED.put(id, new int[] {width, height});
    }
}
