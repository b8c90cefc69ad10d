/*
 * A sword with Ice and Fire's ItemModSword behaviour, built on AmethystToolTier.AMETHYST_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModSword;
import com.calbero.registry.AmethystToolTier;

public class AmethystSword extends ItemModSword {
    public AmethystSword() {
        super(AmethystToolTier.AMETHYST_TIER);
    }
}
