/*
 * Changes what dragon fire turns one block into. At the start of transformBlockFire, a state
 * matching Blocks.f_50134_ returns the default state of CHARRED_NETHERRACK; every other state
 * falls through to the original logic.
 */
package com.calbero.mixin;

import com.github.alexthe666.iceandfire.entity.IafDragonDestructionManager;
import com.calbero.registry.WaterDragonBlocks;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes dragon fire turn netherrack into CHARRED_NETHERRACK, by overriding the result of
 * {@code IafDragonDestructionManager.transformBlockFire} for netherrack.
 */
@Mixin(value = IafDragonDestructionManager.class, remap = false)
public class MixinIafDragonDestructionManager {

    @Inject(
        method = "transformBlockFire",
        at = @At("HEAD"),
        cancellable = true
    )
    private static void calbero$charNetherrack(BlockState state, CallbackInfoReturnable<BlockState> callbackInfo) {
        if (state.m_60713_(Blocks.f_50134_)) {
            // Setting the return value at HEAD cancels the method, so the original transformation
            // never runs for this block.
            callbackInfo.setReturnValue(WaterDragonBlocks.CHARRED_NETHERRACK.get().m_49966_());
        }
    }
}
