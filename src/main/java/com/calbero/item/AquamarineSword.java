/*
 * A sword with Ice and Fire's ItemModSword behaviour, built on AquamarineToolTier.AQUAMARINE_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModSword;
import com.calbero.registry.AquamarineToolTier;

public class AquamarineSword extends ItemModSword {
    public AquamarineSword() {
        super(AquamarineToolTier.AQUAMARINE_TIER);
    }
}
