// Stand-in for Ice and Fire's ArmorModelBase: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.armor;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class ArmorModelBase extends HumanoidModel<LivingEntity> {
    protected static final float INNER_MODEL_OFFSET = 0.5F;
    protected static final float OUTER_MODEL_OFFSET = 1.0F;

    public ArmorModelBase(ModelPart root) {
        super(root);
    }
}
