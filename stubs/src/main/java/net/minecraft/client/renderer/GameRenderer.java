// Stand-in for Minecraft's GameRenderer: only the members calbero calls or overrides.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");

    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }
}
