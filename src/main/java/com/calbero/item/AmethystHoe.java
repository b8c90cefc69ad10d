/*
 * A hoe with Ice and Fire's ItemModHoe behaviour, built on AmethystToolTier.AMETHYST_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModHoe;
import com.calbero.registry.AmethystToolTier;

public class AmethystHoe extends ItemModHoe {
    public AmethystHoe() {
        super(AmethystToolTier.AMETHYST_TIER);
    }
}
