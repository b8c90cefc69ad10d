// Stand-in for Ice and Fire's ItemModAxe: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Tier;

public class ItemModAxe extends AxeItem {
    public ItemModAxe(Tier tier) {
        super(tier, 5.0F, -3.0F, new Item.Properties());
    }
}
