// Stand-in for Minecraft's ModelPart: only the members calbero calls or overrides.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import net.minecraft.client.model.geom.builders.CubeListBuilder;

public class ModelPart {
    public boolean f_104207_ = true;
    public final List<CubeListBuilder.Cube> cubes;
    public final Map<String, ModelPart> children;
    /**
     * Only stored here; the game's ModelPart instead copies a pose into the part's own position
     * and rotation fields.
     */
    public final PartPose pose;

    public ModelPart(List<CubeListBuilder.Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        this.pose = pose;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }
}
