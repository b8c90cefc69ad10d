// Stand-in for Ice and Fire's ItemModPickaxe: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;

public class ItemModPickaxe extends PickaxeItem {
    public ItemModPickaxe(Tier tier) {
        super(tier, 1, -2.8F, new Item.Properties());
    }
}
