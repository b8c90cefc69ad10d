// Stand-in for Ice and Fire's ModelFireDragonScaleArmor: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.armor;

import net.minecraft.client.model.HumanoidModel;

public class ModelFireDragonScaleArmor extends ArmorModelBase {
    public ModelFireDragonScaleArmor(boolean inner) {
        super(HumanoidModel.createMesh().m_171576_().bake());
    }
}
