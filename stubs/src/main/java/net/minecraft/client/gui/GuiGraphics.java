// Stand-in for Minecraft's GuiGraphics: only the members calbero calls or overrides.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

// Draws nothing: every call is recorded in order so a job's drawing can be read back.
public class GuiGraphics {
    public record Call(String op, Object texture, List<Object> args) {
    }

    public final List<Call> calls = new ArrayList<>();
    private final int width;
    private final int height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    private void record(String op, Object texture, Object... args) {
        calls.add(new Call(op, texture, List.of(args)));
    }

    public int m_280182_() {
        return width;
    }

    public int m_280206_() {
        return height;
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        record("blit", texture, x, y, u, v, width, height);
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blit(texture, x, y, u, v, width, height);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int texWidth, int texHeight) {
        record("blit", texture, x, y, u, v, width, height, texWidth, texHeight);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        record("fill", null, x1, y1, x2, y2, color);
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        record("fillGradient", null, x1, y1, x2, y2, colorFrom, colorTo);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        record("drawString", text, x, y, color, shadow);
        // Returns the end x from the stub font's fixed 6-pixel advance, not from measured glyph
        // widths as the game does.
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }
}
