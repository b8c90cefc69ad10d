/*
 * Makes every level that DreadLand recognises report full rain strength, skipping the normal
 * weather value.
 */
package com.calbero.mixin;

import com.calbero.world.DreadLand;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Level.class)
public abstract class MixinLevelWeather {
    @Inject(method = "getRainLevel", at = @At("HEAD"), cancellable = true)
    private void calbero$dreadLandSnow(float partialTicks, CallbackInfoReturnable<Float> cir) {
        // partialTicks is ignored, so the value stays 1.0 every frame; other levels fall through
        // to the original.
        if (DreadLand.isDreadLand((Level) (Object)this)) {
            cir.setReturnValue(1.0f);
        }
    }
}
