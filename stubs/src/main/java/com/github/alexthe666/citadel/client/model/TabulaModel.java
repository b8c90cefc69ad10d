// Stand-in for Citadel's TabulaModel: only the members calbero calls or overrides.
package com.github.alexthe666.citadel.client.model;

import com.github.alexthe666.citadel.client.model.container.TabulaModelContainer;

import java.util.HashMap;
import java.util.Map;

// A model read from a Tabula file. The cube geometry is art that is not shipped here, so a cube
// is made, empty and at the origin, the first time its name is asked for.
public class TabulaModel<T> extends AdvancedEntityModel<T> {
    private final ITabulaModelAnimator<T> animator;
    private final Map<String, AdvancedModelBox> cubes = new HashMap<>();

    public TabulaModel(TabulaModelContainer container, ITabulaModelAnimator<T> animator) {
        this.animator = animator;
        this.texWidth = container.textureWidth;
        this.texHeight = container.textureHeight;
    }

    public TabulaModel(TabulaModelContainer container) {
        this(container, null);
    }

    public AdvancedModelBox getCube(String name) {
        return cubes.computeIfAbsent(name, n -> new AdvancedModelBox(this, n));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        if (animator != null) {
            animator.setRotationAngles(this, entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, 1.0F);
        }
    }
}
