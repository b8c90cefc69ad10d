// Stand-in for Mojang's NativeImage: only the members calbero calls or overrides.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

// Pixels live in a Java array, one packed ARGB int each.
public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    public NativeImage(int width, int height, boolean clear) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage m_85058_(InputStream in) throws IOException {
        BufferedImage img = ImageIO.read(in);
        if (img == null) {
            throw new IOException("Not an image");
        }
        NativeImage image = new NativeImage(img.getWidth(), img.getHeight(), false);
        img.getRGB(0, 0, image.width, image.height, image.pixels, 0, image.width);
        return image;
    }

    public int m_84982_() {
        return width;
    }

    public int m_85084_() {
        return height;
    }

    public int m_84985_(int x, int y) {
        return pixels[y * width + x];
    }

    public void m_84988_(int x, int y, int color) {
        pixels[y * width + x] = color;
    }

    // Upload to the GPU: nothing to send; autoClose frees the pixels as the game does.
    public void m_85040_(int level, int x, int y, boolean autoClose) {
        if (autoClose) {
            close();
        }
    }

    @Override
    public void close() {
        pixels = new int[0];
    }
}
