// Stand-in for Ice and Fire's IafClientSetup: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client;

import com.github.alexthe666.citadel.client.model.TabulaModel;
import com.github.alexthe666.iceandfire.client.model.util.DragonAnimationsLibrary;
import com.github.alexthe666.iceandfire.client.model.util.EnumDragonModelTypes;
import com.github.alexthe666.iceandfire.client.model.util.EnumDragonPoses;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

public class IafClientSetup {
    public static final TabulaModel<EntityDragonBase> FIRE_DRAGON_BASE_MODEL =
            DragonAnimationsLibrary.getModel(EnumDragonPoses.GROUND_POSE, EnumDragonModelTypes.FIRE_DRAGON_MODEL);
    public static final TabulaModel<EntityDragonBase> ICE_DRAGON_BASE_MODEL =
            DragonAnimationsLibrary.getModel(EnumDragonPoses.GROUND_POSE, EnumDragonModelTypes.ICE_DRAGON_MODEL);
}
