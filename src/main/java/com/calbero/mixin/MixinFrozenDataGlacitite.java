/*
 * Keeps entities in full Glacitite armour from being frozen through FrozenData. setFrozen calls
 * with positive ticks are cancelled at the head. Each tickFrozen also clears any freeze already
 * present, so armour put on while frozen thaws the entity.
 */
package com.calbero.mixin;

import com.github.alexthe666.iceandfire.entity.props.FrozenData;
import com.calbero.event.GlacititeArmorEvents;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FrozenData.class)
public class MixinFrozenDataGlacitite {

	@Shadow(remap = false)
	public int frozenTicks;

	@Shadow(remap = false)
	public boolean isFrozen;

	@Inject(method = "setFrozen", at = @At("HEAD"), cancellable = true, remap = false)
	private void calbero$glacititeImmuneToFreeze(LivingEntity entity, int ticks, CallbackInfo ci) {
		// A zero or negative tick count still reaches the original method.
		if (ticks > 0 && GlacititeArmorEvents.isWearingFullGlacitite(entity)) {
			ci.cancel();
		}
	}

	@Inject(method = "tickFrozen", at = @At("HEAD"), remap = false)
	private void calbero$clearFreezeForGlacitite(LivingEntity entity, CallbackInfo ci) {
		if ((this.frozenTicks > 0 || this.isFrozen)
				&& GlacititeArmorEvents.isWearingFullGlacitite(entity)) {
			this.frozenTicks = 0;
			this.isFrozen = false;
			entity.m_146917_(0);
		}
	}
}
