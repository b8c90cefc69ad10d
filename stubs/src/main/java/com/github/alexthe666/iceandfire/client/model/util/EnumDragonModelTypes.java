// Stand-in for Ice and Fire's EnumDragonModelTypes: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.util;

public enum EnumDragonModelTypes {
    FIRE_DRAGON_MODEL("firedragon"),
    ICE_DRAGON_MODEL("icedragon");

    public final String modelType;

    EnumDragonModelTypes(String modelType) {
        this.modelType = modelType;
    }
}
