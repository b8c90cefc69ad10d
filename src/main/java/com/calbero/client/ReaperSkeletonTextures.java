package com.calbero.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.logging.LogUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import org.slf4j.Logger;

/**
 * Reaper dragon skeletal-state textures.
 * <p>
 * Approach: take the iceandfire fire skeleton (textures/models/firedragon/
 * fire_skeleton_N.png, one per growth stage) and darken its RGB channels by
 * the DARKEN factor. Built once at runtime, registered as a DynamicTexture
 * under reaper_dragon/reaper_skeleton_dark_N.png, and cached per growth stage.
 * <p>
 * If the source texture is missing or can't be read, nothing is registered
 * and the location renders as a missing texture.
 */
public final class ReaperSkeletonTextures {

    private static final Logger LOGGER = LogUtils.getLogger();

    /** Multiplier applied to RGB channels (alpha untouched). 0.82 = 18% darker. */
    private static final float DARKEN = 0.82F;

    private static final Map<Integer, ResourceLocation> DARKENED = new HashMap<>();

    private ReaperSkeletonTextures() {}

    public static ResourceLocation get(int stage) {
        int clamped = Math.max(1, Math.min(5, stage));
        ResourceLocation cached = DARKENED.get(clamped);
        if (cached != null) return cached;

        ResourceLocation id = new ResourceLocation("calbero",
                "textures/entity/reaper_dragon/reaper_skeleton_dark_" + clamped + ".png");
        register(clamped, id);
        DARKENED.put(clamped, id);
        return id;
    }

    private static void register(int stage, ResourceLocation id) {
        ResourceLocation source = new ResourceLocation("iceandfire",
                "textures/models/firedragon/fire_skeleton_" + stage + ".png");

        Minecraft minecraft = Minecraft.m_91087_();
        Optional<Resource> found = minecraft.m_91098_().m_213713_(source);

        if (found.isEmpty()) {
            LOGGER.warn("[calbero] missing {}; reaper skeleton stage {} will render purple-black",
                    source, stage);
            return;
        }

        try (InputStream in = found.get().m_215507_()) {
            NativeImage image = NativeImage.m_85058_(in);
            int w = image.m_84982_();
            int h = image.m_85084_();
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int argb = image.m_84985_(x, y);
                    int a = (argb >> 24) & 0xFF;
                    if (a == 0) continue;
                    int r = (argb >> 16) & 0xFF;
                    int g = (argb >> 8) & 0xFF;
                    int b = argb & 0xFF;
                    r = Math.round(r * DARKEN);
                    g = Math.round(g * DARKEN);
                    b = Math.round(b * DARKEN);
                    image.m_84988_(x, y, (a << 24) | (r << 16) | (g << 8) | b);
                }
            }
            minecraft.m_91097_().m_118495_(id, new DynamicTexture(image));
            LOGGER.info("[calbero] darkened reaper skeleton stage {} from {}", stage, source);
        } catch (Exception e) {
            LOGGER.warn("[calbero] failed to build reaper skeleton stage {} from {}", stage, source, e);
        }
    }
}
