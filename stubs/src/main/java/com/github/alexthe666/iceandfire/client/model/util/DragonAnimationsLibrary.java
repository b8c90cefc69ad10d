// Stand-in for Ice and Fire's DragonAnimationsLibrary: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.util;

import com.github.alexthe666.citadel.client.model.TabulaModel;
import com.github.alexthe666.citadel.client.model.container.TabulaModelContainer;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import java.util.HashMap;
import java.util.Map;

// One pose model per pose and dragon kind, made on first use.
public class DragonAnimationsLibrary {
    private static final Map<String, TabulaModel<EntityDragonBase>> MODELS = new HashMap<>();

    public static TabulaModel<EntityDragonBase> getModel(EnumDragonPoses pose, EnumDragonModelTypes type) {
        String name = type.modelType + "/" + type.modelType + "_" + pose.fileSuffix;
        return MODELS.computeIfAbsent(name, n -> new TabulaModel<>(new TabulaModelContainer(n, 256, 256)));
    }
}
