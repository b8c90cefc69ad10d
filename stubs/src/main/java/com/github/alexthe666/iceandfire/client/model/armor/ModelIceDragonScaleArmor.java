// Stand-in for Ice and Fire's ModelIceDragonScaleArmor: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.armor;

import net.minecraft.client.model.HumanoidModel;

public class ModelIceDragonScaleArmor extends ArmorModelBase {
    public ModelIceDragonScaleArmor(boolean inner) {
        super(HumanoidModel.createMesh().m_171576_().bake());
    }
}
