/*
 * Hoe built on IceAndFire's ItemModHoe with AquamarineToolTier.AQUAMARINE_TIER and no added
 * behavior.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModHoe;
import com.calbero.registry.AquamarineToolTier;

public class AquamarineHoe extends ItemModHoe {
    public AquamarineHoe() {
        super(AquamarineToolTier.AQUAMARINE_TIER);
    }
}
