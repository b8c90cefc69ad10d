/*
 * Paints a pulsing blue-and-teal screen overlay before the GUI draws, while the local player has
 * the EYE_OF_MARKOV effect. Each frame layers three gradient passes in order: a full-screen base
 * tint, a teal strip peaking at mid-screen, and then top and bottom edge bands. Because of that
 * order, later passes sit over earlier ones. The alphas follow slow waves of a time value built
 * from the player's f_19797_ counter and the partial tick. argb turns each float alpha into a
 * packed colour.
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
public final class EyeOfMarkovOverlay {
    private static final int HAZE_RGB = 0x2E6BD6; // base top tint and top edge band
    private static final int DEEP_RGB = 0x1B4FA8; // base bottom tint and bottom edge band
    private static final int TEAL_RGB = 0x2BD9C6; // middle strip

    /**
     * This flag is set on the first drawn frame and never cleared, so the info line is logged at
     * most once per run.
     */
    private static boolean loggedFirstDraw;

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;
        if (player == null || minecraft.f_91066_.f_92062_) {
            return; // "Hide GUI" (F1) hides the overlay too
        }
        if (!player.m_21023_(WaterDragonEffects.EYE_OF_MARKOV.get())) {
            return;
        }
        if (!loggedFirstDraw) {
            loggedFirstDraw = true;
            CalbeRo.LOGGER.info("[calbero] Eye of Markov overlay drew its first frame");
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int w = graphics.m_280182_();
        int h = graphics.m_280206_();
        // Degenerate sizes are skipped before any drawing or band arithmetic.
        if (w <= 0 || h <= 0) {
            return;
        }

        // Adding the partial tick keeps the waves moving smoothly between whole ticks instead of
        // stepping once per tick.
        float time = player.f_19797_ + event.getPartialTick();
        // Slow breathing pulse.
        float pulse = 0.82F + 0.18F * Mth.m_14031_(time * 0.08F);

        // Base tint over the whole screen, top to bottom.
        int baseTop = argb(HAZE_RGB, 33 * pulse);
        // With pulse 1.0 the base runs from alpha 33 at the top to 27 at the bottom; at pulse 0.82
        // those truncate to 27 and 22.
        int baseBottom = argb(DEEP_RGB, 27 * pulse);
        graphics.m_280024_(0, 0, w, h, baseTop, baseBottom);

        // A soft teal strip, strongest at the middle of the screen, fading in and out over time.
        float drift = 0.5F + 0.5F * Mth.m_14031_(time * 0.055F + 1.7F);
        // If the wave stays in -1..1, drift spans 0..1 and tealA spans 0..28. When truncation
        // gives 0, the whole strip is skipped.
        int tealA = (int) (28 * drift);
        if (tealA > 0) {
            int barH = h / 2;
            // The top half fades from 35% of tealA up to the full value at barH, and the bottom
            // half mirrors it. With tealA 28 the screen ends get alpha 9 and the middle gets 28.
            // For an odd h, the bottom half is one row taller.
            graphics.m_280024_(0, 0, w, barH, argb(TEAL_RGB, tealA * 0.35F), argb(TEAL_RGB, tealA));
            graphics.m_280024_(0, barH, w, h, argb(TEAL_RGB, tealA), argb(TEAL_RGB, tealA * 0.35F));
        }

        // Edge bands at top and bottom, fading to fully transparent toward the middle.
        int band = Math.max(1, h / 3);
        // With pulse 1.0 the bands start at alpha 108, and at 0.82 they start at 88.
        int edgeA = (int) (108 * pulse);
        // top -> centre
        graphics.m_280024_(0, 0, w, band, argb(HAZE_RGB, edgeA), argb(HAZE_RGB, 0));
        // centre -> bottom
        graphics.m_280024_(0, h - band, w, h, argb(DEEP_RGB, 0), argb(DEEP_RGB, edgeA));
    }

    /** Packs an RGB triple with a 0..255 alpha float into 0xAARRGGBB. */
    private static int argb(int rgb, float alpha) {
        // The float is truncated before the 0..255 bounds apply, so argb(TEAL_RGB, 9.8F) yields
        // 0x092BD9C6.
        int a = Mth.m_14045_((int) alpha, 0, 255);
        return (a << 24) | (rgb & 0x00FFFFFF);
    }

    private EyeOfMarkovOverlay() {
    }
}
