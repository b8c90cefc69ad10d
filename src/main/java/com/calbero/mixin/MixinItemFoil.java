/*
 * Forces the glint on Spartan Weaponry weapons made from the three calbero bone materials by
 * overriding Item.isFoil once it has returned.
 */
package com.calbero.mixin;

import com.oblivioussp.spartanweaponry.api.IWeaponTraitContainer;
import com.oblivioussp.spartanweaponry.api.WeaponMaterial;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class MixinItemFoil {
    /**
     * The original result stands unless the item is a weapon trait container whose material has
     * the calbero mod id and one of the three bone names. MixinItemStackFoil repeats this
     * exact test, so the two must change together.
     */
    @Inject(method = "isFoil", at = @At("RETURN"), cancellable = true)
    private void calbero$waterDragonBoneGlint(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        Item item = stack.m_41720_();
        if (item instanceof IWeaponTraitContainer<?> weapon) {
            WeaponMaterial material = weapon.getMaterial();
            if (material != null && "calbero".equals(material.getModId())
                    && ("water_dragon_bone".equals(material.getMaterialName())
                    || "reaper_dragon_bone".equals(material.getMaterialName())
                    || "abyssal_dragon_bone".equals(material.getMaterialName()))) {
                cir.setReturnValue(true);
            }
        }
    }
}
