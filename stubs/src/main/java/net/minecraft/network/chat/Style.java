// Stand-in for Minecraft's Style: only the members calbero calls or overrides.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import java.util.Objects;
import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style f_131099_ = new Style(null, false);

    private final TextColor color;
    private final boolean italic;

    private Style(TextColor color, boolean italic) {
        this.color = color;
        this.italic = italic;
    }

    public TextColor getColor() {
        return color;
    }

    public Style m_131148_(TextColor color) {
        return new Style(color, italic);
    }

    public Style withFormat(ChatFormatting format) {
        // Any format but italic or a colour, bold and reset included, clears the colour here;
        // Minecraft applies that format instead, and reset empties the whole style.
        return format == ChatFormatting.ITALIC ? new Style(color, true) : new Style(TextColor.fromLegacyFormat(format), italic);
    }

    void write(JsonObject o) {
        if (color != null) o.addProperty("color", color.serialize());
        if (italic) o.addProperty("italic", true);
    }

    static Style read(JsonObject o) {
        TextColor c = o.has("color") ? TextColor.parseColor(o.get("color").getAsString()) : null;
        return new Style(c, o.has("italic") && o.get("italic").getAsBoolean());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(s.color, color) && s.italic == italic;
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, italic);
    }
}
