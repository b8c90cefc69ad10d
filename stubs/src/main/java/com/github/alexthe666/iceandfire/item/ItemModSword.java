// Stand-in for Ice and Fire's ItemModSword: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

public class ItemModSword extends SwordItem {
    public ItemModSword(Tier tier) {
        super(tier, 3, -2.4F, new Item.Properties());
    }
}
