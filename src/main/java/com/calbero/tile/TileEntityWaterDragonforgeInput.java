/*
 * Connects a forge input block to a horizontally adjacent core. Each server tick it sets the
 * block's ACTIVE state while the core is assembled and burning. While the core can smelt, it also
 * aims one nearby water dragon's fire at this block. Flame hits arrive through onHitWithFlame and
 * become one point of core progress. Item-handler requests are forwarded to the core, whose
 * reference is cached until m_58901_ reports true or resetCoreReference is called.
 */
package com.calbero.tile;

import com.calbero.block.BlockWaterDragonforgeInput;
import com.calbero.entity.EntityWaterDragon;
import com.calbero.registry.WaterDragonTileEntities;

import java.util.List;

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

public class TileEntityWaterDragonforgeInput extends BlockEntity {
    @Nullable
    private TileEntityWaterDragonforge cachedCore;
    /**
     * Set and cleared together with cachedCore.
     */
    private boolean hasCachedCore;

    public TileEntityWaterDragonforgeInput(BlockPos pos, BlockState state) {
        super(WaterDragonTileEntities.WATER_DRAGONFORGE_INPUT.get(), pos, state);
    }

    // ── TICK ─────────────────────────────────────────────────────────────────────
    public static void tick(Level level, BlockPos pos, BlockState state, TileEntityWaterDragonforgeInput tile) {
        if (level.f_46443_) return;
        
        // Update the lit state based on whether the forge is burning
        TileEntityWaterDragonforge core = tile.getConnectedCore();
        boolean lit = core != null && core.assembled() && core.isBurning();
        
        // ACTIVE is rewritten only when it differs from the current state.
        if (lit != state.m_61143_(BlockWaterDragonforgeInput.ACTIVE)) {
            level.m_7731_(pos, state.m_61124_(BlockWaterDragonforgeInput.ACTIVE, lit), 3);
        }
        
        // Lure dragons while the forge has a valid recipe
        if (core != null && core.assembled() && core.canSmelt()) {
            // When the core cannot smelt no lure pass runs, so a dragon already aimed here keeps
            // its target until a later pass clears it.
            tile.lureDragons();
        }
    }
    
    // ── DRAGON LURING LOGIC ──────────────────────────────────────────────────────
    private void lureDragons() {
        if (f_58857_ == null) return;
        
        // Dragons aim at the block centre, and the search box reaches 50 blocks each way.
        Vec3 targetPosition = new Vec3(f_58858_.m_123341_() + 0.5F, f_58858_.m_123342_() + 0.5F, f_58858_.m_123343_() + 0.5F);
        AABB aabb = new AABB(
                f_58858_.m_123341_() - 50,
                f_58858_.m_123342_() - 50,
                f_58858_.m_123343_() - 50,
                f_58858_.m_123341_() + 50,
                f_58858_.m_123342_() + 50,
                f_58858_.m_123343_() + 50
        );
        
        boolean dragonSelected = false;
        List<EntityWaterDragon> nearbyDragons = f_58857_.m_45976_(EntityWaterDragon.class, aabb);
        
        for (EntityWaterDragon dragon : nearbyDragons) {
            // Only the first qualifying dragon in the list is picked: it must be chained or pass
            // m_21824_, and also pass canSeeInput. Every other dragon whose burningTarget equals
            // this position is released and stops breathing fire.
            if (!dragonSelected && (dragon.isChained() || dragon.m_21824_()) && canSeeInput(dragon, targetPosition)) {
                dragon.burningTarget = f_58858_;
                dragonSelected = true;
            } else {
                // Stop breathing if this dragon was targeting us
                if (dragon.burningTarget == f_58858_) {
                    dragon.burningTarget = null;
                    dragon.setBreathingFire(false);
                }
            }
        }
    }
    
    private boolean canSeeInput(EntityWaterDragon dragon, Vec3 targetPos) {
        if (targetPos != null) {
            // The ray runs from the dragon's head to the target, stops on block collision shapes
            // and ignores fluids.
            BlockHitResult rayTrace = f_58857_.m_45547_(
                new ClipContext(dragon.getHeadPosition(), targetPos, 
                       ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, dragon)
            );
            double distance = dragon.getHeadPosition().m_82554_(rayTrace.m_82450_());
            // The check passes when the ray's end point lies closer to the head than 10 plus
            // m_20205_; with m_20205_ at 4, the limit is 14.
            return distance < 10F + dragon.m_20205_();
        }
        return false;
    }
    
    // ── DRAGON FIRE INTERACTION ──────────────────────────────────────────────────
    /**
     * Called when dragon fire hits this input block.
     * Transfers power to the connected forge core.
     */
    public void onHitWithFlame() {
        TileEntityWaterDragonforge core = getConnectedCore();
        // The hit is ignored unless the core is assembled; transferPower itself accepts at most
        // one addition per assembled core tick.
        if (core != null && core.assembled()) {
            core.transferPower(1);
        }
    }

    @Nullable
    public TileEntityWaterDragonforge getConnectedCore() {
        // A cached core is reused until m_58901_ reports true, after which the search runs again.
        if (hasCachedCore && cachedCore != null && !cachedCore.m_58901_()) {
            return cachedCore;
        }

        hasCachedCore = false;
        cachedCore = null;

        Level level = this.f_58857_;
        if (level == null) return null;

        for (Direction dir : Direction.values()) {
            // Only the four horizontal neighbours count, so a core above or below is never found.
            if (dir == Direction.UP || dir == Direction.DOWN) continue;
            BlockEntity be = level.m_7702_(f_58858_.m_121945_(dir));
            if (be instanceof TileEntityWaterDragonforge core) {
                cachedCore = core;
                hasCachedCore = true;
                return core;
            }
        }
        return null;
    }

    /**
     * Forces the next getConnectedCore call to search again.
     */
    public void resetCoreReference() {
        hasCachedCore = false;
        cachedCore = null;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            TileEntityWaterDragonforge core = getConnectedCore();
            // The side is passed through unchanged, so the core's sided slot rules apply.
            if (core != null) return core.getCapability(cap, side);
        }
        return super.getCapability(cap, side);
    }
}
