// Stand-in for Minecraft's EntityModelSet: only the members calbero calls or overrides.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

// Layer definitions registered by the host (RegisterLayerDefinitions); vanilla layers, whose
// geometry is art, bake to an empty part.
public class EntityModelSet {
    public final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public ModelPart m_171103_(ModelLayerLocation layer) {
        LayerDefinition def = roots.get(layer);
        return def != null ? def.m_171564_() : new ModelPart(List.of(), Map.of(), PartPose.m_171419_(0, 0, 0));
    }
}
