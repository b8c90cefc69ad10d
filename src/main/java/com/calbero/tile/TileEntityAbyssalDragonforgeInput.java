/*
 * Connects an input block to an adjacent TileEntityAbyssalDragonforge core. The static tick copies
 * whether the assembled core is burning into the block's ACTIVE property and, while the core can
 * smelt, aims one chained or m_21824_ abyssal dragon at this block. onHitWithFlame turns each
 * flame hit into power for the core. tick, onHitWithFlame and getCapability all find the core
 * through the cached getConnectedCore.
 */
package com.calbero.tile;

import com.calbero.block.BlockAbyssalDragonforgeInput;
import com.calbero.entity.EntityAbyssalDragon;
import com.calbero.registry.WaterDragonTileEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;

public class TileEntityAbyssalDragonforgeInput extends BlockEntity {

    /**
     * Cached result of the neighbour scan. hasCachedCore records that the cache was filled, and
     * getConnectedCore resets both fields together whenever the cache is stale.
     */
    @Nullable
    private TileEntityAbyssalDragonforge cachedCore;
    private boolean hasCachedCore = false;

    public TileEntityAbyssalDragonforgeInput(BlockPos pos, BlockState state) {
        super(WaterDragonTileEntities.ABYSSAL_DRAGONFORGE_INPUT.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, TileEntityAbyssalDragonforgeInput tile) {
        // With f_46443_ set the tick returns at once, so block state and dragon targets change
        // only when it is false.
        if (level.f_46443_) return;

        TileEntityAbyssalDragonforge core = tile.getConnectedCore();
        boolean lit = core != null && core.assembled() && core.isBurning();
        // The state is written only when lit differs from the current ACTIVE value, which keeps it
        // from being rewritten every tick.
        if (lit != state.m_61143_(BlockAbyssalDragonforgeInput.ACTIVE)) {
            level.m_7731_(pos, state.m_61124_(BlockAbyssalDragonforgeInput.ACTIVE, lit), 3);
        }

        if (core != null && core.assembled() && core.canSmelt()) {
            tile.lureDragons();
        }
    }

    private void lureDragons() {
        if (f_58857_ == null) return;
        Vec3 targetPosition = new Vec3(
                this.f_58858_.m_123341_() + 0.5F,
                this.f_58858_.m_123342_() + 0.5F,
                this.f_58858_.m_123343_() + 0.5F
        );
        AABB searchArea = new AABB(
                this.f_58858_.m_123341_() - 50, this.f_58858_.m_123342_() - 50, this.f_58858_.m_123343_() - 50,
                this.f_58858_.m_123341_() + 50, this.f_58858_.m_123342_() + 50, this.f_58858_.m_123343_() + 50
        );
        // dragonSelected limits each call to one chosen dragon. For example, with three eligible
        // dragons in the 100-block box, the first in list order is aimed here. The other two lose
        // their target and stop breathing fire if their burningTarget is this.f_58858_ (compared
        // with ==).
        boolean dragonSelected = false;

        for (EntityAbyssalDragon dragon : f_58857_.m_45976_(EntityAbyssalDragon.class, searchArea)) {
            if (!dragonSelected && (dragon.isChained() || dragon.m_21824_()) && canSeeInput(dragon, targetPosition)) {
                dragon.burningTarget = this.f_58858_;
                dragonSelected = true;
            } else if (dragon.burningTarget == this.f_58858_) {
                dragon.burningTarget = null;
                dragon.setBreathingFire(false);
            }
        }
    }

    private boolean canSeeInput(EntityAbyssalDragon dragon, Vec3 target) {
        if (target != null) {
            // The clip runs from the dragon's head to the block centre and stops at the first
            // collider. The check passes when that stop point is nearer than 10 plus m_20205_(),
            // so with an m_20205_() of 4 any stop point within 14 counts.
            BlockHitResult rayTrace = f_58857_.m_45547_(new ClipContext(dragon.getHeadPosition(), target,
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, dragon));
            double distance = dragon.getHeadPosition().m_82554_(rayTrace.m_82450_());
            return distance < 10.0F + dragon.m_20205_();
        }
        return false;
    }

    public void onHitWithFlame() {
        TileEntityAbyssalDragonforge core = getConnectedCore();
        if (core != null && core.assembled()) {
            // Each flame hit adds one unit of power, and only while the core is assembled.
            core.transferPower(1);
        }
    }

    @Nullable
    public TileEntityAbyssalDragonforge getConnectedCore() {
        // The cached core is reused until it is cleared or its m_58901_() returns true. After that
        // the scan runs again over the four horizontal directions only, skipping UP and DOWN.
        if (hasCachedCore && cachedCore != null && !cachedCore.m_58901_()) {
            return cachedCore;
        }
        hasCachedCore = false;
        cachedCore = null;
        Level level = this.f_58857_;
        if (level == null) return null;
        for (Direction dir : Direction.values()) {
            if (dir == Direction.UP || dir == Direction.DOWN) continue;
            BlockEntity be = level.m_7702_(this.f_58858_.m_121945_(dir));
            if (be instanceof TileEntityAbyssalDragonforge core) {
                cachedCore = core;
                hasCachedCore = true;
                return core;
            }
        }
        return null;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction direction) {
        if (capability == ForgeCapabilities.ITEM_HANDLER) {
            TileEntityAbyssalDragonforge core = getConnectedCore();
            if (core != null) {
                return core.getCapability(capability, direction);
            }
        }
        return super.getCapability(capability, direction);
    }
}
