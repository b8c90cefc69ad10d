/*
 * A pickaxe with Ice and Fire's ItemModPickaxe behaviour, built on AmethystToolTier.AMETHYST_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModPickaxe;
import com.calbero.registry.AmethystToolTier;

public class AmethystPickaxe extends ItemModPickaxe {
    public AmethystPickaxe() {
        super(AmethystToolTier.AMETHYST_TIER);
    }
}
