/*
 * Makes fire placement resolve to void fire wherever the block under the position is tagged
 * calbero:void_fire_base_blocks. The injection runs at the head of getState and sets the
 * return value, so only tagged bases skip the vanilla choice. Every other position falls through
 * to the original logic.
 */
package com.calbero.mixin;

import com.calbero.block.BlockVoidFire;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BaseFireBlock.class)
public class MixinBaseFireBlock {

	private static final TagKey<Block> VOID_FIRE_BASE_BLOCKS = BlockTags.create(
			new ResourceLocation("calbero", "void_fire_base_blocks"));

	@Inject(method = "getState", at = @At("HEAD"), cancellable = true)
	private static void calbero$getState(BlockGetter level, BlockPos pos, CallbackInfoReturnable<BlockState> cir) {
		// Only the single block at pos.m_7495_() is checked, never the state at pos itself.
		BlockState below = level.m_8055_(pos.m_7495_());
		if (below.m_204336_(VOID_FIRE_BASE_BLOCKS)) {
			cir.setReturnValue(BlockVoidFire.getVoidFireStateForPlacement(level, pos));
		}
	}
}
