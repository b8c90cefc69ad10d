// Stand-in for Minecraft's SignText: only the members calbero calls or overrides.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.network.chat.Component;

/**
 * Holds only the four lines, without Minecraft's filtered lines, colour or glow flag.
 */
public class SignText {
    private final Component[] messages;

    public SignText() {
        this(new Component[] {Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_("")});
    }

    private SignText(Component[] messages) {
        this.messages = messages;
    }

    public Component getMessage(int line) {
        return messages[line];
    }

    public SignText m_276913_(int line, Component text) {
        Component[] copy = Arrays.copyOf(messages, messages.length);
        copy[line] = text;
        return new SignText(copy);
    }
}
