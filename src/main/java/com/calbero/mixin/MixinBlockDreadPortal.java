/*
 * Sends entities that touch a Dread portal block to DreadPortalHandler and changes the shape the
 * portal reports. The handler call is injected at the head of entityInside and does not cancel, so
 * the portal's own entityInside logic still runs afterwards.
 */
package com.calbero.mixin;

import com.github.alexthe666.iceandfire.block.BlockDreadPortal;
import com.calbero.world.DreadPortalHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockDreadPortal.class)
public abstract class MixinBlockDreadPortal extends BaseEntityBlock {

	/**
	 * The constructor exists because BaseEntityBlock requires one; at runtime the mixin's members
	 * are merged into BlockDreadPortal.
	 */
	protected MixinBlockDreadPortal(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Inject(method = "entityInside", at = @At("HEAD"))
	private void calbero$entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
			CallbackInfo ci) {
		DreadPortalHandler.onEntityInside(state, level, pos, entity);
	}

	/**
	 * Ignores its state, position and context, so every portal block reports the same shape.
	 */
	@Override
	public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}
}
