// Stand-in for Minecraft's MutableComponent: only the members calbero calls or overrides.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

// a literal text or a translation key with arguments, plus a style and appended siblings;
// a translation key reads through the loaded language
public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    final String text;
    final String key;
    final Object[] args;
    private Style style = Style.f_131099_;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(key == null ? text : translated());
        for (Component s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    // The key's text in the loaded language (the key itself where it has none) with its %s and %n$s
    // filled by the arguments and %% read as %; a text whose format is wrong reads as it is.
    private String translated() {
        String format = Language.m_128107_().m_6834_(key);
        StringBuilder out = new StringBuilder();
        Matcher m = FORMAT.matcher(format);
        int end = 0;
        int next = 0;
        try {
            while (m.find()) {
                out.append(format, end, m.start());
                end = m.end();
                if (m.group(0).equals("%%")) {
                    out.append('%');
                    continue;
                }
                if (!m.group(2).equals("s")) throw new IllegalArgumentException(format);
                Object arg = args[m.group(1) == null ? next++ : Integer.parseInt(m.group(1)) - 1];
                out.append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
            }
        } catch (RuntimeException e) {
            return format;
        }
        return out.append(format.substring(end)).toString();
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent c = new MutableComponent(text, key, args);
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        this.style = style.withFormat(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting f : formats) m_130940_(f);
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && java.util.Objects.equals(c.text, text) && java.util.Objects.equals(c.key, key)
                && Arrays.equals(c.args, args) && c.style.equals(style) && c.siblings.equals(siblings);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(text, key, Arrays.hashCode(args), style, siblings);
    }

    @Override
    public String toString() {
        // Minecraft's form also shows a non-empty style and labels the list as siblings= inside
        // brackets; this one leaves the style out.
        return (key == null ? "literal{" + text + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}")
                + (siblings.isEmpty() ? "" : siblings.toString());
    }
}
