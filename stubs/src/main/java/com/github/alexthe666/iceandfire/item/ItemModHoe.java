// Stand-in for Ice and Fire's ItemModHoe: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Tier;

public class ItemModHoe extends HoeItem {
    public ItemModHoe(Tier tier) {
        super(tier, 0, -3.0F, new Item.Properties());
    }
}
