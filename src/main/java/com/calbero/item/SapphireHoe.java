/*
 * A hoe with Ice and Fire's ItemModHoe behaviour, built on SapphireToolTier.SAPPHIRE_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModHoe;
import com.calbero.registry.SapphireToolTier;

public class SapphireHoe extends ItemModHoe {
    public SapphireHoe() {
        super(SapphireToolTier.SAPPHIRE_TIER);
    }
}
