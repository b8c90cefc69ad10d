// Stand-in for Mojang's Window: only the members calbero calls or overrides.
package com.mojang.blaze3d.platform;

public class Window {
    public int guiScaledWidth;
    public int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    public int m_85441_() {
        return guiScaledWidth;
    }

    public int m_85442_() {
        return guiScaledHeight;
    }
}
