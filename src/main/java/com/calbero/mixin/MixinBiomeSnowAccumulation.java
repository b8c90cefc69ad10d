/*
 * Forces Biome.shouldSnow to return false in the Dread Land and cancels the original check;
 * elsewhere the vanilla result stands.
 */
package com.calbero.mixin;

import com.calbero.world.DreadLand;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Biome.class)
public abstract class MixinBiomeSnowAccumulation {

	@Inject(method = "shouldSnow", at = @At("HEAD"), cancellable = true)
	private void calbero$noSnowPiling(LevelReader reader, BlockPos pos,
			CallbackInfoReturnable<Boolean> cir) {
		// The test looks at the level, not the biome, so every biome in the Dread Land is
		// affected.
		if (DreadLand.isDreadLand(reader)) {
			cir.setReturnValue(false);
		}
	}
}
