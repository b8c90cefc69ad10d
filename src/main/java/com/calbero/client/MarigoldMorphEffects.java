/*
 * Plays a short camera shake and screen flash on the client when a Black Frost entity is newly
 * spawned, both timed from one wall-clock start stamp. trigger records the time and keeps the boss
 * music going through the morph. The camera and GUI handlers each work out the elapsed
 * milliseconds and fade out by the square of the remaining progress: 750 ms for the shake and 420
 * ms for the flash.
 */
package com.calbero.client;

import com.calbero.entity.EntityMarigoldBlackFrost;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class MarigoldMorphEffects {
    private static final long SHAKE_DURATION_MS = 750L;
    private static final long FLASH_DURATION_MS = 420L;
    // Peak camera offset in degrees.
    private static final float SHAKE_STRENGTH = 1.35F;
    private static final int FLASH_ALPHA = 150;

    /**
     * Long.MIN_VALUE means never triggered: the current time minus it overflows to a negative
     * number, which the elapsed < 0 checks reject.
     */
    private static long effectStart = Long.MIN_VALUE;

    private MarigoldMorphEffects() {
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Entities restored with a chunk (loadedFromDisk) and events where f_46443_ is false are
        // ignored.
        if (!event.getLevel().f_46443_ || event.loadedFromDisk()) {
            return;
        }
        // A newly spawned Black Frost on the client marks the morph.
        if (event.getEntity() instanceof EntityMarigoldBlackFrost) {
            trigger();
        }
    }

    public static void trigger() {
        effectStart = System.currentTimeMillis();
        MarigoldBossMusic.continueThroughMorph();
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        long elapsed = System.currentTimeMillis() - effectStart;
        if (elapsed < 0 || elapsed >= SHAKE_DURATION_MS) {
            return;
        }

        // Quadratic fade, e.g. at 375 ms progress is 0.5 and amount is 1.35 * 0.25 = 0.3375. Yaw,
        // pitch and roll each use a different sine frequency so the axes don't move together, and
        // roll is scaled by 0.65.
        float progress = 1.0F - (float) elapsed / (float) SHAKE_DURATION_MS;
        float amount = SHAKE_STRENGTH * progress * progress;
        long now = System.currentTimeMillis();
        event.setYaw(event.getYaw() + (float) (Math.sin(now * 0.055D) * amount));
        event.setPitch(event.getPitch() + (float) (Math.cos(now * 0.071D) * amount));
        event.setRoll(event.getRoll() + (float) (Math.sin(now * 0.089D) * amount * 0.65D));
    }

    @SubscribeEvent
    public static void onRenderGuiPost(RenderGuiEvent.Post event) {
        long elapsed = System.currentTimeMillis() - effectStart;
        if (elapsed < 0 || elapsed >= FLASH_DURATION_MS) {
            return;
        }
        float progress = 1.0F - (float) elapsed / (float) FLASH_DURATION_MS;
        // At 210 ms progress is 0.5, giving (int)(150 * 0.25) = 37. Truncation reaches 0 shortly
        // before 420 ms, and the check below then skips the draw.
        int alpha = (int) (FLASH_ALPHA * progress * progress);
        if (alpha <= 0) {
            return;
        }
        // Alpha goes in the top byte of an ARGB int over the fixed colour in the low 24 bits.
        int color = (alpha << 24) | 0x00C8F8FF;
        event.getGuiGraphics().m_280509_(0, 0, event.getWindow().m_85441_(), event.getWindow().m_85442_(), color);
    }
}
