/*
 * Builds a texture path under calbero textures/entity/primal for fire, ice and lightning
 * dragons from the type folder, the variant name and an optional sleeping suffix. It returns null
 * for dead-model or skeletal dragons and for any other dragon class, so callers must handle null.
 */
package com.calbero.client;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityFireDragon;
import com.github.alexthe666.iceandfire.entity.EntityIceDragon;
import com.github.alexthe666.iceandfire.entity.EntityLightningDragon;

import net.minecraft.resources.ResourceLocation;

/** Primal texture lookup for fire, ice and lightning dragons. */
public final class PrimalDragonTextures {
    private PrimalDragonTextures() {}

    public static ResourceLocation getTexture(EntityDragonBase dragon) {
        if (dragon.isModelDead() || dragon.isSkeletal()) return null;
        String type;
        String variant;
        // Every branch reads the variant the same way; only the folder name differs.
        if (dragon instanceof EntityFireDragon) {
            type = "firedragon";
            variant = dragon.getVariantName(dragon.getVariant());
        } else if (dragon instanceof EntityIceDragon) {
            type = "icedragon";
            variant = dragon.getVariantName(dragon.getVariant());
        } else if (dragon instanceof EntityLightningDragon) {
            type = "lightningdragon";
            variant = dragon.getVariantName(dragon.getVariant());
        } else {
            return null;
        }

        // The variant name is misspelled; the primal texture uses the correct spelling.
        if ("amythest_".equals(variant)) variant = "amethyst_";
        // Drop the trailing "_" so names don't become e.g. "copper__primal".
        String base = variant.endsWith("_") ? variant.substring(0, variant.length() - 1) : variant;
        // Example: a fire dragon with variant "copper_" and m_5803_ true gives
        // textures/entity/primal/firedragon/copper_primal_sleeping.png.
        String name = base + "_primal" + (dragon.m_5803_() ? "_sleeping" : "");
        return new ResourceLocation("calbero", "textures/entity/primal/" + type + "/" + name + ".png");
    }
}
