/*
 * A pickaxe with Ice and Fire's ItemModPickaxe behaviour, built on SapphireToolTier.SAPPHIRE_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModPickaxe;
import com.calbero.registry.SapphireToolTier;

public class SapphirePickaxe extends ItemModPickaxe {
    public SapphirePickaxe() {
        super(SapphireToolTier.SAPPHIRE_TIER);
    }
}
