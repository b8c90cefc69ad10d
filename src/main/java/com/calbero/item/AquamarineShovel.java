/*
 * Shovel built on IceAndFire's ItemModShovel with AquamarineToolTier.AQUAMARINE_TIER and no added
 * behavior of its own.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModShovel;
import com.calbero.registry.AquamarineToolTier;

public class AquamarineShovel extends ItemModShovel {
    public AquamarineShovel() {
        super(AquamarineToolTier.AQUAMARINE_TIER);
    }
}
