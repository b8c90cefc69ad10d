// Stand-in for Ice and Fire's ItemDragonArmor: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.item;

public class ItemDragonArmor {
    public static class DragonArmorType {
    }
}
