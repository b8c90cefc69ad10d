// Stand-in for Citadel's TabulaModelContainer: only the members calbero calls or overrides.
package com.github.alexthe666.citadel.client.model.container;

public class TabulaModelContainer {
    public final String name;
    public final int textureWidth;
    public final int textureHeight;

    public TabulaModelContainer(String name, int textureWidth, int textureHeight) {
        this.name = name;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }
}
