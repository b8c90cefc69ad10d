/*
 * A shovel with Ice and Fire's ItemModShovel behaviour, built on SapphireToolTier.SAPPHIRE_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModShovel;
import com.calbero.registry.SapphireToolTier;

public class SapphireShovel extends ItemModShovel {
    public SapphireShovel() {
        super(SapphireToolTier.SAPPHIRE_TIER);
    }
}
