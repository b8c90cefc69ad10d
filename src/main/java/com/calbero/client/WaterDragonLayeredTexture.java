/*
 * Builds one texture image by stacking images named in a list: the first one found becomes the
 * base, and each later one is painted over it wherever its pixels have non-zero alpha. The merged
 * image can then be darkened by a brightness factor before upload, which runs at once on the
 * render thread or is queued as a recorded render call otherwise. Any failure while reading or
 * merging is logged, and nothing is uploaded.
 */
package com.calbero.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;

import java.io.InputStream;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;

public class WaterDragonLayeredTexture extends AbstractTexture {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Ordered bottom to top; null or empty entries and names the resource manager can't find are
     * skipped.
     */
    private final List<String> layeredTextureNames;
    /**
     * Multiplier for the colour channels; 1, or any value at or below 0, leaves colours untouched.
     */
    private final float brightness;

    /**
     * Full brightness: the layers are merged with no darkening.
     */
    public WaterDragonLayeredTexture(List<String> layeredTextureNames) {
        this(layeredTextureNames, 1.0F);
    }

    public WaterDragonLayeredTexture(List<String> layeredTextureNames, float brightness) {
        this.layeredTextureNames = layeredTextureNames;
        this.brightness = brightness;
    }

    public void m_6704_(ResourceManager resourceManager) {
        NativeImage base = null;
        try {
            for (String loc : this.layeredTextureNames) {
                if (loc == null || loc.isEmpty()) {
                    continue;
                }
                // A name that doesn't resolve is skipped, not treated as an error.
                Optional<Resource> resource = resourceManager.m_213713_(new ResourceLocation(loc));
                if (resource.isEmpty()) {
                    continue;
                }
                NativeImage top;
                try (InputStream in = resource.get().m_215507_()) {
                    top = NativeImage.m_85058_(in);
                }
                // The first layer that loads is kept as the base, and every later layer is drawn
                // into it.
                if (base == null) {
                    base = top;
                    continue;
                }
                // Draw every non-transparent pixel of this layer over the layers below
                for (int y = 0; y < Math.min(top.m_85084_(), base.m_85084_()); ++y) {
                    for (int x = 0; x < Math.min(top.m_84982_(), base.m_84982_()); ++x) {
                        int pixel = top.m_84985_(x, y);
                        if (pixel >>> 24 != 0) {
                            base.m_84988_(x, y, pixel);
                        }
                    }
                }
                // The overlay is freed once merged; the base stays open because it is uploaded
                // later.
                top.close();
            }

            // Every name was empty or missing, so there is nothing to upload.
            if (base == null) {
                LOGGER.error("[calbero] Couldn't load layered image, no valid layer found");
                return;
            }

            // With brightness 0.9, a channel of 200 becomes (int)180.0 = 180; alpha is kept, and
            // fully transparent pixels are left as they are.
            if (this.brightness != 1.0f && this.brightness > 0.0f) {
                for (int py = 0; py < base.m_85084_(); ++py) {
                    for (int px = 0; px < base.m_84982_(); ++px) {
                        int pixel = base.m_84985_(px, py);
                        int a = pixel & 0xFF000000;
                        if (a != 0) {
                            int r = (int) (((pixel >> 16) & 0xFF) * this.brightness);
                            int g = (int) (((pixel >> 8) & 0xFF) * this.brightness);
                            int b = (int) ((pixel & 0xFF) * this.brightness);
                            base.m_84988_(px, py, a | (r << 16) | (g << 8) | b);
                        }
                    }
                }
            }

            // Upload must happen on the render thread; finalBase exists because the lambda needs
            // an effectively final variable.
            if (RenderSystem.isOnRenderThreadOrInit()) {
                this.loadImage(base);
            } else {
                NativeImage finalBase = base;
                RenderSystem.recordRenderCall(() -> {
                    this.loadImage(finalBase);
                });
            }
        } catch (Exception e) {
            // Catches I/O and decode failures from any layer; the texture is then left without the
            // merged image.
            LOGGER.error("[calbero] Couldn't load layered image", e);
        }
    }

    /**
     * Sizes the texture storage for this texture via TextureUtil.prepareImage, then calls m_85040_
     * on the image with (0, 0, 0, true); the caller reaches this only on the render thread or
     * through a recorded render call.
     */
    private void loadImage(NativeImage image) {
        TextureUtil.prepareImage(this.m_117963_(), image.m_84982_(), image.m_85084_());
        image.m_85040_(0, 0, 0, true);
    }
}
