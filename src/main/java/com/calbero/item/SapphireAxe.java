/*
 * An axe with Ice and Fire's ItemModAxe behaviour, built on SapphireToolTier.SAPPHIRE_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModAxe;
import com.calbero.registry.SapphireToolTier;

public class SapphireAxe extends ItemModAxe {
    public SapphireAxe() {
        super(SapphireToolTier.SAPPHIRE_TIER);
    }
}
