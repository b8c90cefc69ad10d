// Stand-in for Minecraft's PartDefinition: only the members calbero calls or overrides.
package net.minecraft.client.model.geom.builders;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeListBuilder.Cube> cubes;
    private final PartPose pose;
    public final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.Cube> cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(List.copyOf(cubes.cubes), pose);
        children.put(name, child);
        return child;
    }

    public ModelPart bake() {
        // Cubes stay builder records, not turned into textured geometry as the game's
        // bake(texWidth, texHeight) does.
        Map<String, ModelPart> parts = new HashMap<>();
        children.forEach((name, def) -> parts.put(name, def.bake()));
        return new ModelPart(cubes, parts, pose);
    }
}
