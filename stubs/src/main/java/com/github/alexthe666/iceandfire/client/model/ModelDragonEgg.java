// Stand-in for Ice and Fire's ModelDragonEgg: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

// An egg of four stacked boxes, Egg1 at the bottom.
public class ModelDragonEgg<T extends LivingEntity> extends AdvancedEntityModel<T> {
    public final AdvancedModelBox Egg1;
    public final AdvancedModelBox Egg4;

    public ModelDragonEgg() {
        Egg1 = new AdvancedModelBox(this, "Egg1");
        AdvancedModelBox Egg2 = new AdvancedModelBox(this, "Egg2");
        AdvancedModelBox Egg3 = new AdvancedModelBox(this, "Egg3");
        Egg4 = new AdvancedModelBox(this, "Egg4");
        Egg1.setPos(0.0F, 19.6F, 0.0F);
        Egg4.setPos(0.0F, -0.9F, 0.0F);
        Egg1.addChild(Egg2);
        Egg2.addChild(Egg3);
        Egg3.addChild(Egg4);
        for (AdvancedModelBox box : new AdvancedModelBox[]{Egg1, Egg2, Egg3, Egg4}) {
            box.updateDefaultPose();
        }
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        m_6973_((Entity) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    // The egg rests in its default pose; subclasses that animate by entity override this.
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        resetToDefaultPose();
    }
}
