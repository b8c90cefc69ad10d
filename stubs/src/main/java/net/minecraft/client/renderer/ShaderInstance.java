// Stand-in for Minecraft's ShaderInstance: only the members calbero calls or overrides.
package net.minecraft.client.renderer;

public class ShaderInstance {
    public final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }
}
