/*
 * Applies the same bone-material glint rule to ItemStack.hasFoil, so the glint shows whether the
 * check goes through the stack or the item.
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

@Mixin(ItemStack.class)
public abstract class MixinItemStackFoil {
    @Inject(method = "hasFoil", at = @At("RETURN"), cancellable = true)
    private void calbero$waterDragonBoneGlint(CallbackInfoReturnable<Boolean> cir) {
        // The mixin instance is the target stack; the cast through Object is needed because the
        // compiler does not know this class is merged into ItemStack.
        ItemStack stack = (ItemStack) (Object) this;
        Item item = stack.m_41720_();
        if (item instanceof IWeaponTraitContainer<?> weapon) {
            WeaponMaterial material = weapon.getMaterial();
            if (material != null && "calbero".equals(material.getModId())
                    && ("water_dragon_bone".equals(material.getMaterialName())
                    || "reaper_dragon_bone".equals(material.getMaterialName())
                    || "abyssal_dragon_bone".equals(material.getMaterialName()))) {
                // Only ever raises the result to true; a failed material test leaves the original
                // value untouched.
                cir.setReturnValue(true);
            }
        }
    }
}
