/*
 * Pickaxe built on IceAndFire's ItemModPickaxe with AquamarineToolTier.AQUAMARINE_TIER and no
 * added behavior of its own.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModPickaxe;
import com.calbero.registry.AquamarineToolTier;

public class AquamarinePickaxe extends ItemModPickaxe {
    public AquamarinePickaxe() {
        super(AquamarineToolTier.AQUAMARINE_TIER);
    }
}
