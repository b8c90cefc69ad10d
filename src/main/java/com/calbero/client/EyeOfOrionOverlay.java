/*
 * Draws a pulsing violet overlay before the GUI draws, while the local player has the EYE_OF_ORION
 * effect. Each frame stacks three layers in order: a full-screen violet-to-deep base tint, magenta
 * streaks brightest at the top and bottom edges, and deep-violet edge bands over both. The timing
 * comes from the player's f_19797_ counter plus the partial tick, and argb packs each float alpha
 * into a colour.
 */
package com.calbero.client;

import com.calbero.CalbeRo;
import com.calbero.registry.WaterDragonEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero", value = Dist.CLIENT)
public final class EyeOfOrionOverlay {
    private static final int VOID_RGB = 0x6A2FC4;    // base top tint
    private static final int DEEP_RGB = 0x2E0B52;    // base bottom tint and edge bands
    private static final int MAGENTA_RGB = 0xE138F9; // pull streaks

    /**
     * This flag is only ever set to true, so the first-frame info line appears once per run.
     */
    private static boolean loggedFirstDraw;

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;
        if (player == null || minecraft.f_91066_.f_92062_) {
            return; // "Hide GUI" (F1) hides the overlay too
        }
        if (!player.m_21023_(WaterDragonEffects.EYE_OF_ORION.get())) {
            return;
        }
        if (!loggedFirstDraw) {
            loggedFirstDraw = true;
            CalbeRo.LOGGER.info("[calbero] Eye of Orion overlay drew its first frame");
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int w = graphics.m_280182_();
        int h = graphics.m_280206_();
        if (w <= 0 || h <= 0) {
            return;
        }

        float time = player.f_19797_ + event.getPartialTick();
        // Slow pulse.
        float pulse = 0.82F + 0.18F * Mth.m_14031_(time * 0.08F);

        // Base tint over the whole screen, top to bottom.
        int baseTop = argb(VOID_RGB, 31 * pulse);
        // With pulse 1.0 the base runs from alpha 31 at the top to 25 at the bottom; at pulse 0.82
        // those truncate to 25 and 20.
        int baseBottom = argb(DEEP_RGB, 25 * pulse);
        graphics.m_280024_(0, 0, w, h, baseTop, baseBottom);

        // Magenta "pull streaks": strongest at top and bottom, fading toward the middle.
        float drift = 0.5F + 0.5F * Mth.m_14031_(time * 0.05F + 2.2F);
        // The 0.05F rate and 2.2F offset keep this wave out of step with the pulse. streakA stays
        // within 0..30 while the wave stays in -1..1, and a value of 0 skips both halves.
        int streakA = (int) (30 * drift);
        if (streakA > 0) {
            int midH = h / 2;
            // The 0.15 factor dims the middle: with streakA 30 the screen ends get alpha 30, and
            // the seam at midH gets 4.
            graphics.m_280024_(0, 0, w, midH, argb(MAGENTA_RGB, streakA), argb(MAGENTA_RGB, streakA * 0.15F));
            graphics.m_280024_(0, midH, w, h, argb(MAGENTA_RGB, streakA * 0.15F), argb(MAGENTA_RGB, streakA));
        }

        // Deep-violet edge bands at top and bottom, fading to transparent toward the middle.
        int band = Math.max(1, h / 3);
        // Both bands use DEEP_RGB; with pulse 1.0 edgeA is 115, and at 0.82 it truncates to 94.
        int edgeA = (int) (115 * pulse);
        graphics.m_280024_(0, 0, w, band, argb(DEEP_RGB, edgeA), argb(DEEP_RGB, 0));
        graphics.m_280024_(0, h - band, w, h, argb(DEEP_RGB, 0), argb(DEEP_RGB, edgeA));
    }

    /** Packs an RGB triple with a 0..255 alpha float into 0xAARRGGBB. */
    private static int argb(int rgb, float alpha) {
        // Bits of rgb above the low 24 are masked off, so only the bounded alpha occupies the top
        // byte.
        int a = Mth.m_14045_((int) alpha, 0, 255);
        return (a << 24) | (rgb & 0x00FFFFFF);
    }

    private EyeOfOrionOverlay() {
    }
}
