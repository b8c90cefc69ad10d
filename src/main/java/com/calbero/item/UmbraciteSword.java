/*
 * A sword with Ice and Fire's ItemModSword behaviour, built on UmbraciteToolTier.UMBRACITE_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModSword;
import com.calbero.registry.UmbraciteToolTier;

public class UmbraciteSword extends ItemModSword {
    public UmbraciteSword() {
        super(UmbraciteToolTier.UMBRACITE_TIER);
    }
}
