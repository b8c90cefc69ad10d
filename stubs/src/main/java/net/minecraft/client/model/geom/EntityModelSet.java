// Stand-in for Minecraft's EntityModelSet: only the members calbero calls or overrides.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;

// Vanilla layers, whose geometry is art, bake to an empty part.
public class EntityModelSet {
    public ModelPart m_171103_(ModelLayerLocation layer) {
        return new ModelPart(List.of(), Map.of(), PartPose.m_171419_(0, 0, 0));
    }
}
