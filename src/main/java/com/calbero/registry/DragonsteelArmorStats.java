/*
 * Derives dragonsteel armor defense per slot type as offsets 6, 3, 0 and 5 below
 * IafConfig.dragonsteelBaseArmor, reading config on every call; toughness comes straight from
 * config.
 */
package com.calbero.registry;

import com.github.alexthe666.iceandfire.IafConfig;

import net.minecraft.world.item.ArmorItem;

final class DragonsteelArmorStats {
    private DragonsteelArmorStats() {}

    static int defenseFor(ArmorItem.Type type) {
        int base = IafConfig.dragonsteelBaseArmor;
        // With a base of 9 this yields 3, 6, 9 and 4; the index taken from the type must fall in 0
        // to 3.
        int[] protections = {base - 6, base - 3, base, base - 5};
        return protections[type.m_266308_().m_20749_()];
    }

    static float toughness() {
        return IafConfig.dragonsteelBaseArmorToughness;
    }
}
