/*
 * Intercepts RenderDragonBase's texture lookup and, for an IPrimalDragon whose isPrimal() is true,
 * returns the texture from PrimalDragonTextures instead.
 */
package com.calbero.mixin;

import com.github.alexthe666.iceandfire.client.render.entity.RenderDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.calbero.api.IPrimalDragon;
import com.calbero.client.PrimalDragonTextures;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Uses our primal dragon texture when the dragon has {@link IPrimalDragon#isPrimal()} set
 * and a primal texture exists, falling back to IaF's default texture otherwise.
 */
@Mixin(value = RenderDragonBase.class, remap = false)
public abstract class MixinRenderDragonBase {

    /**
     * The full descriptor pins the EntityDragonBase overload, and injecting at HEAD as cancellable
     * lets setReturnValue skip the original lookup.
     */
    @Inject(
        method = "getTextureLocation(Lcom/github/alexthe666/iceandfire/entity/EntityDragonBase;)Lnet/minecraft/resources/ResourceLocation;",
        at = @At("HEAD"),
        cancellable = true
    )
    private void calbero$primalTexture(EntityDragonBase dragon, CallbackInfoReturnable<ResourceLocation> cir) {
        if (dragon instanceof IPrimalDragon primal && primal.isPrimal()) {
            ResourceLocation tex = PrimalDragonTextures.getTexture(dragon);
            // A null texture leaves the return value unset, so the original method runs and
            // supplies its own texture.
            if (tex != null) cir.setReturnValue(tex);
        }
    }
}
