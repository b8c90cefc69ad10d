// Stand-in for Ice and Fire's DragonType: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity;

public class DragonType {
    public static final DragonType FIRE = new DragonType("fire");
    public static final DragonType ICE = new DragonType("ice");
    public static final DragonType LIGHTNING = new DragonType("lightning");

    private final String name;

    public DragonType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
