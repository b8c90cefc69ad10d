/*
 * Axe built on IceAndFire's ItemModAxe with AquamarineToolTier.AQUAMARINE_TIER and no added
 * behavior.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModAxe;
import com.calbero.registry.AquamarineToolTier;

public class AquamarineAxe extends ItemModAxe {
    public AquamarineAxe() {
        super(AquamarineToolTier.AQUAMARINE_TIER);
    }
}
