// Stand-in for Ice and Fire's EnumDragonPoses: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.util;

public enum EnumDragonPoses {
    GROUND_POSE("ground"),
    WALK1("walk1"),
    WALK2("walk2"),
    WALK3("walk3"),
    WALK4("walk4"),
    FLIGHT1("flight1"),
    FLIGHT2("flight2"),
    FLIGHT3("flight3"),
    FLIGHT4("flight4"),
    FLIGHT5("flight5"),
    FLIGHT6("flight6");

    public final String fileSuffix;

    EnumDragonPoses(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }
}
