// Stand-in for Minecraft's Font: only the members calbero calls or overrides.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

// A fixed-advance font: every glyph is 6 pixels wide.
public class Font {
    public static final int GLYPH_WIDTH = 6;

    public int m_92895_(String text) {
        return text == null ? 0 : text.length() * GLYPH_WIDTH;
    }

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }
}
