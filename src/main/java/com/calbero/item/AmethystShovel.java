/*
 * A shovel with Ice and Fire's ItemModShovel behaviour, built on AmethystToolTier.AMETHYST_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModShovel;
import com.calbero.registry.AmethystToolTier;

public class AmethystShovel extends ItemModShovel {
    public AmethystShovel() {
        super(AmethystToolTier.AMETHYST_TIER);
    }
}
