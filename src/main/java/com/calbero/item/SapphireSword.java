/*
 * A sword with Ice and Fire's ItemModSword behaviour, built on SapphireToolTier.SAPPHIRE_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModSword;
import com.calbero.registry.SapphireToolTier;

public class SapphireSword extends ItemModSword {
    public SapphireSword() {
        super(SapphireToolTier.SAPPHIRE_TIER);
    }
}
