// Stand-in for Minecraft's CubeListBuilder: only the members calbero calls or overrides.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    public final List<Cube> cubes = new ArrayList<>();
    private int u;
    private int v;
    private boolean mirror;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder m_171480_() {
        this.mirror = true;
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {
        cubes.add(new Cube(x, y, z, w, h, d, deformation, u, v, mirror));
        return this;
    }

    public record Cube(float x, float y, float z, float w, float h, float d, CubeDeformation deformation,
            int u, int v, boolean mirror) {
    }
}
