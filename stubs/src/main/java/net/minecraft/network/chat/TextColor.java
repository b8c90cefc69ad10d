// Stand-in for Minecraft's TextColor: only the members calbero calls or overrides.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static TextColor m_131266_(int rgb) {
        return new TextColor(rgb & 0xFFFFFF, null);
    }

    public static TextColor fromLegacyFormat(ChatFormatting format) {
        Integer c = format.getColor();
        return c == null ? null : new TextColor(c, format.name().toLowerCase(java.util.Locale.ROOT));
    }

    public static TextColor parseColor(String s) {
        // A malformed hex colour throws NumberFormatException here, where Minecraft's parseColor
        // returns null.
        if (s.startsWith("#")) return m_131266_(Integer.parseInt(s.substring(1), 16));
        try {
            return fromLegacyFormat(ChatFormatting.valueOf(s.toUpperCase(java.util.Locale.ROOT)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String serialize() {
        return name != null ? name : String.format("#%06X", value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextColor t && t.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return serialize();
    }
}
