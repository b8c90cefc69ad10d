/*
 * An axe with Ice and Fire's ItemModAxe behaviour, built on AmethystToolTier.AMETHYST_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModAxe;
import com.calbero.registry.AmethystToolTier;

public class AmethystAxe extends ItemModAxe {
    public AmethystAxe() {
        super(AmethystToolTier.AMETHYST_TIER);
    }
}
