// Stand-in for Ice and Fire's ItemDragonArmor: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.item;

import net.minecraft.world.item.Item;

/** Armour for a dragon: its material type and the dragon slot (0 head, 1 neck, 2 body, 3 tail). */
public class ItemDragonArmor extends Item {
    public final DragonArmorType type;
    public final int dragonSlot;

    public ItemDragonArmor(DragonArmorType type, int dragonSlot) {
        super(new Item.Properties().m_41487_(1));
        this.type = type;
        this.dragonSlot = dragonSlot;
    }

    public enum DragonArmorType {
        LIGHTNING
    }
}
