// Stand-in for Ice and Fire's ItemModShovel: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;

public class ItemModShovel extends ShovelItem {
    public ItemModShovel(Tier tier) {
        super(tier, 1.5F, -3.0F, new Item.Properties());
    }
}
