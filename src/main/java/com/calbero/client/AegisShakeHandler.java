/*
 * Applies a short camera shake by adding offsets in the camera-angle event, only in first person.
 * shake() records the start time, duration and strength in static fields that the event handler
 * reads each frame.
 */
package com.calbero.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 短时镜头抖动效果；在计算镜头角度事件中叠加偏移实现。
 * 通过 shake() 触发。
 */
@Mod.EventBusSubscriber(modid = "calbero", value = Dist.CLIENT)
public final class AegisShakeHandler {

    /**
     * Starts at 0, so before any shake() call the elapsed time far exceeds any duration and
     * nothing moves.
     */
    private static long shakeStart;
    private static long shakeDurationMs;
    private static float shakeStrength;

    private AegisShakeHandler() {
    }

    public static void shake(float strength, int durationMs) {
        shakeStart = System.currentTimeMillis();
        // Clamping to at least 1 ms keeps the divisor in the progress calculation from being zero.
        shakeDurationMs = Math.max(1, durationMs);
        shakeStrength = strength;
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null)
            return;
        if (!mc.f_91066_.m_92176_().m_90612_())
            // 非第一人称视角下不抖
            return;
        long now = System.currentTimeMillis();
        long elapsed = now - shakeStart;
        // A negative elapsed time, as when the clock moves backwards, also ends the shake.
        if (elapsed < 0 || elapsed >= shakeDurationMs)
            return;
        // 幅度线性衰减的正弦抖动
        float progress = 1f - (float) elapsed / shakeDurationMs;
        // For example, strength 2 over 500 ms at 125 ms elapsed gives progress 0.75 and amount
        // 1.5.
        float amount = shakeStrength * progress;
        float yawJitter = (float) (Math.sin(now * 0.045) * amount);
        float pitchJitter = (float) (Math.cos(now * 0.061) * amount);
        // Roll swings at half amplitude. The three different frequencies keep yaw, pitch and roll
        // out of step.
        float rollJitter = (float) (Math.sin(now * 0.083) * amount * 0.5);
        event.setYaw(event.getYaw() + yawJitter);
        event.setPitch(event.getPitch() + pitchJitter);
        event.setRoll(event.getRoll() + rollJitter);
    }
}
