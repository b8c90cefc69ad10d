/*
 * Runs a three-slot forge that turns an input item plus a blood item into a recipe output, driven
 * by dragon fire. It advances only while a 3x3x3 structure of forge bricks and bone blocks
 * surrounds the core. The static server tick checks the structure through a cached check and sets
 * the grill and ACTIVATED states. It then advances, decays or resets cookTime, and crafts when
 * cookTime reaches the matching recipe's cook time. Fire arrives through transferPower, which adds
 * to cookTime at most once between assembled ticks and refreshes lastDragonFlameTimer. The same
 * cookTime is exposed as ContainerData for the menu, through sided item handlers for automation,
 * in NBT, and in a chunk-tracking network message.
 */
package com.calbero.tile;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.calbero.block.BlockWaterDragonforgeBricks;
import com.calbero.block.BlockWaterDragonforgeCore;
import com.calbero.container.ContainerWaterDragonforge;
import com.calbero.network.MessageUpdateWaterDragonforge;
import com.calbero.network.WaterDragonNetwork;
import com.calbero.recipe.WaterDragonforgeRecipe;
import com.calbero.registry.WaterDragonBlocks;
import com.calbero.registry.WaterDragonTileEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as its own ContainerData with two values, so the menu built in m_6555_ receives this object
 * both as the container and as the data.
 */
public class TileEntityWaterDragonforge extends BaseContainerBlockEntity implements WorldlyContainer, ContainerData, MenuProvider {

    // Slot layout
    private static final int[] SLOTS_UP   = new int[]{0, 1};
    /**
     * The top and the sides reach the input and blood slots, and the bottom reaches only the
     * output slot.
     */
    private static final int[] SLOTS_DOWN = new int[]{2};
    private static final int[] SLOTS_SIDES  = new int[]{0, 1};

    /**
     * Any value above zero counts as burning; transferPower may push it to one past the max cook
     * time.
     */
    public int cookTime;                     // Progress toward one smelt
    /**
     * Set to 40 by every transferPower call and counted down only on assembled server ticks.
     */
    public int lastDragonFlameTimer;         // Ticks left before progress starts decaying without dragon fire
    /**
     * Starts false and is not saved, so the first assembled tick after loading writes the
     * ACTIVATED state once.
     */
    public boolean prevAssembled;
    /**
     * Cleared when a hit adds progress and set again only at the end of an assembled server tick,
     * so hits between two such ticks add once.
     */
    private boolean canAddFlameAgain = true;

    private static final int ASSEMBLED_CACHE_TICKS = 20; // re-check ~1 second
    /**
     * The cache starts true but the timer starts at 0, so the first assembled() call always
     * computes the real result.
     */
    private int assembledCacheTimer = 0;
    private boolean assembledCache = true;

    // 0=input, 1=blood, 2=output
    protected NonNullList<ItemStack> items = NonNullList.m_122780_(3, ItemStack.f_41583_);

    /**
     * Each is created on first request in getCapability, reused afterwards, and invalidated
     * together in invalidateCaps.
     */
    private LazyOptional<? extends IItemHandler> handlerUp;
    private LazyOptional<? extends IItemHandler> handlerDown;
    private LazyOptional<? extends IItemHandler> handlerSide;

    public TileEntityWaterDragonforge(BlockPos pos, BlockState state) {
        super(WaterDragonTileEntities.WATER_DRAGONFORGE_CORE.get(), pos, state);
    }

    // ── TICK ─────────────────────────────────────────────────────────────────────
    public static void tick(Level level, BlockPos pos, BlockState state, TileEntityWaterDragonforge tile) {
        // Client-side ticks do nothing.
        if (level.f_46443_) return;

        // Assembly is evaluated before anything else so the grills and ACTIVATED state follow it
        // even on ticks where the rest is skipped.
        boolean assembled = tile.assembled();
        tile.updateGrills(assembled);

        if (tile.prevAssembled != assembled) {
            // The state is written only when the result differs from the last tick, avoiding a
            // block update every tick.
            level.m_7731_(pos, state.m_61124_(BlockWaterDragonforgeCore.ACTIVATED, assembled), 3);
        }
        tile.prevAssembled = assembled;

        // While disassembled, cookTime and the flame timer stay frozen rather than reset.
        if (!assembled) return;

        boolean dirty = false;

        // Tick down dragon-flame delay
        if (tile.lastDragonFlameTimer > 0) tile.lastDragonFlameTimer--;

        // Decay progress once the dragon flame has stopped
        if (tile.cookTime > 0 && tile.canSmelt() && tile.lastDragonFlameTimer == 0) {
            // This runs before the advance below, so once the fire has stopped the net change per
            // tick is -1. For example, cookTime 10 drops to 8 here and then rises to 9 in the
            // burning branch. A value of 1 or 2 reaches 0 here and stays there.
            tile.cookTime = Math.max(0, tile.cookTime - 2);
            dirty = true;
        }

        // Reset if no item in input slot
        if (tile.m_8020_(0).m_41619_() && tile.cookTime > 0) {
            // With the input gone, partial progress is discarded rather than kept for the next
            // item.
            tile.cookTime = 0;
            dirty = true;
        }

        // Advance smelting while burning
        if (tile.isBurning() && tile.canSmelt()) {
            // Burning only means cookTime > 0, so while lastDragonFlameTimer is above zero
            // progress climbs by one per tick on its own. With a max of 100, a cookTime of 1 needs
            // 99 more ticks.
            tile.cookTime++;
            if (tile.cookTime >= tile.getMaxCookTime()) {
                // This branch is reached only after canSmelt passed this tick, which smeltItem
                // relies on for the output fit.
                tile.cookTime = 0;
                tile.smeltItem();
                dirty = true;
            }
        } else if (tile.isBurning() && !tile.canSmelt()) {
            // Progress toward a recipe that no longer matches or fits is dropped at once.
            tile.cookTime = 0;
            dirty = true;
        } else if (!tile.isBurning() && tile.cookTime > 0) {
            tile.cookTime = Math.max(0, tile.cookTime - 2);
            dirty = true;
        }

        if (dirty) {
            // The two notification calls are made only on ticks that changed progress or items.
            tile.m_6596_();
            level.m_7260_(pos, state, state, 3);
        }

        // Re-arming here allows at most one transferPower addition per assembled tick, however
        // many flame hits arrive.
        if (!tile.canAddFlameAgain) tile.canAddFlameAgain = true;
    }

    // ── DRAGON FIRE POWER ─────────────────────────────────────────────────────────
    public void transferPower(int amount) {
        // Without a level nothing happens, not even the timer refresh.
        if (f_58857_ == null) return;
        if (!f_58857_.f_46443_) {
            if (canSmelt()) {
                if (canAddFlameAgain) {
                    // The cap is the max cook time + 1. With a max of 100, cookTime 99 plus 1
                    // gives 100, and cookTime 100 gives 101. The next tick's increment then
                    // reaches the max and smelts.
                    cookTime = Math.min(cookTime + amount, getMaxCookTime() + 1);
                    canAddFlameAgain = false;
                }
            } else {
                // Fire on a forge that cannot smelt clears its progress.
                cookTime = 0;
            }
            m_6596_();
            // Players tracking this chunk get the current cookTime even when no addition was made.
            WaterDragonNetwork.CHANNEL.send(
                    PacketDistributor.TRACKING_CHUNK.with(() -> f_58857_.m_46745_(f_58858_)),
                    new MessageUpdateWaterDragonforge(f_58858_, cookTime)
            );
        }
        // Runs on both sides; it gives 40 ticks before tick starts the -2 decay.
        lastDragonFlameTimer = 40;
    }

    // ── RECIPE HELPERS ───────────────────────────────────────────────────────────
    public int getMaxCookTime() {
        Level level = this.f_58857_;
        // 100 is the fallback for a missing level, an empty input slot, or no matching recipe.
        if (level == null || m_8020_(0).m_41619_()) return 100;

        List<WaterDragonforgeRecipe> recipes = level.m_7465_()
                .m_44013_(WaterDragonforgeRecipe.Type.INSTANCE);
        // The first recipe in list order whose input and blood both match decides; canSmelt and
        // smeltItem use the same first-match rule, so all three agree on one recipe.
        for (WaterDragonforgeRecipe r : recipes) {
            if (r.getInput().test(m_8020_(0)) && r.getBlood().test(m_8020_(1))) {
                return r.getCookTime();
            }
        }
        return 100;
    }

    /**
     * ContainerData size: index 0 is cookTime, index 1 the max cook time.
     */
    public int m_6499_() {
        return 2;
    }

    @Override
    public int m_6413_(int index) {
        if (index == 0) return cookTime;
        // The max is recomputed on every read, so it follows the current input and blood slots.
        if (index == 1) return getMaxCookTime();
        return 0;
    }

    /**
     * Only cookTime is writable; writes to index 1 or any other index are ignored because the max
     * comes from the recipe.
     */
    public void m_8050_(int index, int value) {
        if (index == 0) cookTime = value;
    }

    public boolean isBurning() {
        return cookTime > 0;
    }

    public boolean canSmelt() {
        Level level = this.f_58857_;
        if (level == null) return false;

        List<WaterDragonforgeRecipe> recipes = level.m_7465_()
                .m_44013_(WaterDragonforgeRecipe.Type.INSTANCE);

        for (WaterDragonforgeRecipe r : recipes) {
            if (!r.getInput().test(m_8020_(0))) continue;
            if (!r.getBlood().test(m_8020_(1))) continue;

            ItemStack result = r.m_8043_(level.m_9598_());
            // An empty recipe result blocks smelting instead of trying the next recipe.
            if (result.m_41619_()) return false;

            ItemStack outputSlot = m_8020_(2);
            if (outputSlot.m_41619_()) return true;
            // Otherwise the output must match the result under m_150942_, and the sum must fit the
            // output stack's limit. With a limit of 64, 60 + 4 is allowed and 61 + 4 is refused.
            if (!ItemStack.m_150942_(outputSlot, result)) return false;
            return outputSlot.m_41613_() + result.m_41613_() <= outputSlot.m_41741_();
        }
        // Without a recipe matching both slots, smelting is refused.
        return false;
    }

    public void smeltItem() {
        Level level = this.f_58857_;
        if (level == null) return;

        List<WaterDragonforgeRecipe> recipes = level.m_7465_()
                .m_44013_(WaterDragonforgeRecipe.Type.INSTANCE);

        for (WaterDragonforgeRecipe r : recipes) {
            if (!r.getInput().test(m_8020_(0))) continue;
            if (!r.getBlood().test(m_8020_(1))) continue;

            ItemStack result = r.m_8043_(level.m_9598_());
            ItemStack outputSlot = m_8020_(2);
            // An empty output takes m_41777_ of the result; a filled one is grown by the result
            // count with no fit check of its own.
            if (outputSlot.m_41619_()) {
                m_6836_(2, result.m_41777_());
            } else {
                outputSlot.m_41769_(result.m_41613_());
                m_6836_(2, outputSlot);
            }
            // One input and one blood item are consumed per craft, whatever the result count.
            m_8020_(0).m_41774_(1);
            m_8020_(1).m_41774_(1);
            m_6596_();
            return;
        }
    }

    // ── MULTIBLOCK CHECKS ─────────────────────────────────────────────────────────
    public boolean assembled() {
        // Returns the stored result for the next 20 calls and recomputes on the 21st. The count is
        // per call, and the input block's tick and onHitWithFlame also call this, so the interval
        // in ticks can be shorter.
        if (assembledCacheTimer > 0) {
            assembledCacheTimer--;
            return assembledCache;
        }

        assembledCache = computeAssembled();
        assembledCacheTimer = ASSEMBLED_CACHE_TICKS;
        return assembledCache;
    }

    // Forces the next assembled() call to re-check the structure
    public void invalidateAssembledCache() {
        // Without this, a broken or completed structure is noticed only after up to 20 cached
        // calls.
        assembledCacheTimer = 0;
    }

    private boolean computeAssembled() {
        Level level = this.f_58857_;
        if (level == null) return false;

        BlockPos pos = this.f_58858_;
        // In the layers below and above the core, bone blocks must sit on the four diagonal
        // corners and bricks on the four sides. In the core's own layer, bricks sit on the
        // corners, at least three of the four sides are bricks, and bricks sit directly above and
        // below the core. The && chain stops at the first failing check.
        return checkBoneCorners(pos.m_7495_()) &&
                checkBrickSlots(pos.m_7495_()) &&
                checkBrickCorners(pos) &&
                atleastThreeAreBricks(pos) &&
                checkY(pos) &&
                checkBoneCorners(pos.m_7494_()) &&
                checkBrickSlots(pos.m_7494_());
    }

    // Toggles the grill state on horizontally adjacent bricks
    private void updateGrills(boolean grill) {
        // Only neighbouring bricks are written, and only when GRILL differs; the new state starts
        // from the brick's default state, so other properties the neighbour had are not carried
        // over.
        if (this.f_58857_ == null) return;

        for (Direction facing : Direction.Plane.HORIZONTAL) {
            BlockPos grillPos = f_58858_.m_121945_(facing);
            BlockState neighborState = this.f_58857_.m_8055_(grillPos);

            if (neighborState.m_60713_(WaterDragonBlocks.WATER_DRAGONFORGE_BRICKS.get())) {
                BlockState newState = WaterDragonBlocks.WATER_DRAGONFORGE_BRICKS.get().m_49966_()
                        .m_61124_(BlockWaterDragonforgeBricks.GRILL, grill);

                if (!neighborState.m_61143_(BlockWaterDragonforgeBricks.GRILL).equals(grill)) {
                    this.f_58857_.m_7731_(grillPos, newState, 3);
                }
            }
        }
    }

    /**
     * True when all four diagonal neighbours (±1, 0, ±1) of center are bone blocks; used for the
     * layers below and above the core.
     */
    private boolean checkBoneCorners(BlockPos center) {
        if (f_58857_ == null) return false;
        return isDragonBoneBlock(f_58857_.m_8055_(center.m_7918_(1, 0, 1))) &&
                isDragonBoneBlock(f_58857_.m_8055_(center.m_7918_(-1, 0, 1))) &&
                isDragonBoneBlock(f_58857_.m_8055_(center.m_7918_(1, 0, -1))) &&
                isDragonBoneBlock(f_58857_.m_8055_(center.m_7918_(-1, 0, -1)));
    }

    /**
     * All four side neighbours of center must be forge bricks.
     */
    private boolean checkBrickSlots(BlockPos center) {
        if (f_58857_ == null) return false;
        return isMatchingBrick(f_58857_.m_8055_(center.m_7918_(1, 0, 0))) &&
                isMatchingBrick(f_58857_.m_8055_(center.m_7918_(-1, 0, 0))) &&
                isMatchingBrick(f_58857_.m_8055_(center.m_7918_(0, 0, 1))) &&
                isMatchingBrick(f_58857_.m_8055_(center.m_7918_(0, 0, -1)));
    }

    /**
     * Uses the same diagonal offsets as checkBoneCorners but requires forge bricks; used on the
     * core's own layer.
     */
    private boolean checkBrickCorners(BlockPos center) {
        if (f_58857_ == null) return false;
        return isMatchingBrick(f_58857_.m_8055_(center.m_7918_(1, 0, 1))) &&
                isMatchingBrick(f_58857_.m_8055_(center.m_7918_(-1, 0, 1))) &&
                isMatchingBrick(f_58857_.m_8055_(center.m_7918_(1, 0, -1))) &&
                isMatchingBrick(f_58857_.m_8055_(center.m_7918_(-1, 0, -1)));
    }

    /**
     * Checks the blocks straight above and below center.
     */
    private boolean checkY(BlockPos center) {
        if (f_58857_ == null) return false;
        return isMatchingBrick(f_58857_.m_8055_(center.m_7494_())) &&
                isMatchingBrick(f_58857_.m_8055_(center.m_7495_()));
    }

    private boolean atleastThreeAreBricks(BlockPos center) {
        if (f_58857_ == null) return false;
        int count = 0;
        for (Direction facing : Direction.Plane.HORIZONTAL) {
            if (isMatchingBrick(f_58857_.m_8055_(center.m_121945_(facing)))) count++;
        }
        // count > 2 lets one horizontal side be something other than a brick, such as the input
        // block, which finds its core only through horizontal neighbours.
        return count > 2;
    }

    private boolean isDragonBoneBlock(BlockState state) {
        // Either Blocks.f_50453_ or IafBlockRegistry.DRAGON_BONE_BLOCK counts as bone.
        return state.m_60713_(Blocks.f_50453_) || state.m_60713_(IafBlockRegistry.DRAGON_BONE_BLOCK.get());
    }
    
    private boolean isMatchingBrick(BlockState state) {
        return state.m_60713_(WaterDragonBlocks.WATER_DRAGONFORGE_BRICKS.get());
    }

    // ── INVENTORY ─────────────────────────────────────────────────────────────────
    public int m_6643_() {
        // Fixed at three slots, and loading sizes the item list from this value.
        return 3;
    }

    public boolean m_7983_() {
        for (int i = 0; i < m_6643_(); ++i)
            if (!m_8020_(i).m_41619_()) return false;
        return true;
    }

    public ItemStack m_8020_(int index) {
        // Out-of-range indexes give ItemStack.f_41583_ instead of throwing.
        return index >= 0 && index < items.size() ? items.get(index) : ItemStack.f_41583_;
    }

    public ItemStack m_7407_(int index, int count) {
        return ContainerHelper.m_18969_(items, index, count);
    }

    public ItemStack m_8016_(int index) {
        return ContainerHelper.m_18966_(items, index);
    }

    public void m_6836_(int index, ItemStack stack) {
        items.set(index, stack);
        // The stack is stored first and then clamped in place to m_6893_.
        if (stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
    }

    @Override
    public boolean m_6542_(Player player) {
        // Use is refused once the level no longer holds this object at its position, or when the
        // distance value from the block centre exceeds 64.0.
        if (f_58857_ == null || f_58857_.m_7702_(f_58858_) != this) return false;
        return player.m_20275_(f_58858_.m_123341_() + 0.5D, f_58858_.m_123342_() + 0.5D, f_58858_.m_123343_() + 0.5D) <= 64.0D;
    }

    public void m_6211_() {
        items.clear();
    }

    protected Component m_6820_() {
        return Component.m_237115_("container.calbero.water_dragonforge_core");
    }

    public Component m_5446_() {
        return Component.m_237115_("container.calbero.water_dragonforge_core");
    }

    protected AbstractContainerMenu m_6555_(int id, Inventory inv) {
        // This object is passed both as the container and as the ContainerData.
        return new ContainerWaterDragonforge(id, inv, this, this);
    }

    // ── WORLDLYCONTAINER (HOPPER) ─────────────────────────────────────────────────
    public int[] m_7071_(Direction side) {
        if (side == Direction.UP)   return SLOTS_UP;
        if (side == Direction.DOWN) return SLOTS_DOWN;
        return SLOTS_SIDES;
    }

    public boolean m_7155_(int index, ItemStack stack, Direction side) {
        // Insertion into slots 0 and 1 is allowed from any exposed face with no item check, so
        // automation can place any item in the blood slot.
        return index != 2;
    }

    public boolean m_7157_(int index, ItemStack stack, Direction side) {
        // Only the output slot can be extracted.
        return index == 2;
    }

    // ── NBT ───────────────────────────────────────────────────────────────────────
    @Override
    protected void m_183515_(CompoundTag tag) {
        // Only the items, CookTime and LastDragonFlameTimer persist; prevAssembled,
        // canAddFlameAgain and the structure cache start fresh after loading.
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
        tag.m_128405_("CookTime", cookTime);
        tag.m_128405_("LastDragonFlameTimer", lastDragonFlameTimer);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Because a fresh three-slot list is built, slots missing from the tag load as empty
        // instead of keeping their old contents.
        items = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, items);
        cookTime = tag.m_128451_("CookTime");
        lastDragonFlameTimer = tag.m_128451_("LastDragonFlameTimer");
    }

    // ── NETWORKING ────────────────────────────────────────────────────────────────
    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    // ── CAPABILITIES ──────────────────────────────────────────────────────────────
    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction facing) {
        if (capability == ForgeCapabilities.ITEM_HANDLER) {
            // DOWN gets its own wrapper, so requests from below see only the output slot.
            if (facing == Direction.UP) {
                if (handlerUp == null)
                    handlerUp = LazyOptional.of(() -> new SidedInvWrapper(this, Direction.UP));
                return handlerUp.cast();
            }
            if (facing == Direction.DOWN) {
                if (handlerDown == null)
                    handlerDown = LazyOptional.of(() -> new SidedInvWrapper(this, Direction.DOWN));
                return handlerDown.cast();
            }
            // Every other facing, including null, shares the NORTH wrapper, which sees
            // SLOTS_SIDES.
            if (handlerSide == null)
                handlerSide = LazyOptional.of(() -> new SidedInvWrapper(this, Direction.NORTH));
            return handlerSide.cast();
        }
        return super.getCapability(capability, facing);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Handlers that were never requested are still null and are skipped.
        if (handlerUp != null) handlerUp.invalidate();
        if (handlerDown != null) handlerDown.invalidate();
        if (handlerSide != null) handlerSide.invalidate();
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // The handlers are invalidated as part of m_7651_, after the superclass step.
        invalidateCaps();
    }
}
