// Stand-in for Minecraft's Gui: only the members calbero calls or overrides.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class Gui {
    public static final ResourceLocation GUI_ICONS_LOCATION = new ResourceLocation("textures/gui/icons.png");
    protected final Minecraft minecraft;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // One 9x9 heart from the icons sheet; u picks the heart kind, v the row (hardcore etc.).
    public void renderHeart(GuiGraphics graphics, int x, int y, int u, int v) {
        graphics.blit(GUI_ICONS_LOCATION, x, y, u, v, 9, 9);
    }
}
