// Stand-in for Mojang's RenderSystem: only the members calbero calls or overrides.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderCall;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

// No GPU: it keeps the shader state callers set; render calls made off the render thread are
// queued, and with no render loop nothing replays them.
public class RenderSystem {
    private static Thread renderThread;
    private static final Queue<RenderCall> QUEUE = new ConcurrentLinkedQueue<>();
    public static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    public static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    public static ShaderInstance shader;

    public static void initRenderThread() {
        renderThread = Thread.currentThread();
    }

    public static boolean isOnRenderThreadOrInit() {
        return renderThread == null || Thread.currentThread() == renderThread;
    }

    public static void recordRenderCall(RenderCall call) {
        QUEUE.add(call);
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTextures[unit] = texture;
    }
}
