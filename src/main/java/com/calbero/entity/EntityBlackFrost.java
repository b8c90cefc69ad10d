/*
 * Turns the inherited ice dragon into a fixed, passive adult. Age is pinned to 75 days and stage
 * is pinned to 4 at construction, after loading and in every getter. Targeting, flight triggering,
 * block breaking, breath attacks and m_7327_ all report false or do nothing. Incoming damage
 * passes through IMarigoldBoss.capHitDamage before the parent applies it, and the body is removed
 * soon after death instead of going through the parent's death sequence.
 */
package com.calbero.entity;

import com.github.alexthe666.iceandfire.entity.EntityIceDragon;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Black Frost variant of the ice dragon. Age and stage are fixed; it does not breathe, break blocks,
 * pick targets or trigger flight on its own, and incoming hit damage is capped.
 */
public class EntityBlackFrost extends EntityIceDragon {

    public static final int AGE_DAYS = 75;
    /**
     * Equals AGE_DAYS times 24000: 75 × 24000 = 1,800,000. Keep the two in step if either changes.
     */
    public static final int AGE_TICKS = 1800000;

    public EntityBlackFrost(EntityType<? extends EntityIceDragon> type, Level world) {
        super(type, world);
        setAgeInDays(AGE_DAYS);
    }

    @Override
    protected void m_8099_() {
        // No AI goals are registered.
    }

    @Override
    protected void m_6475_(DamageSource source, float damageAmount) {
        // The parent never sees the raw amount; it receives whatever capHitDamage returns for this
        // entity and source.
        super.m_6475_(source, IMarigoldBoss.capHitDamage(this, source, damageAmount));
    }

    /** Removes the body 20 ticks after death. */
    @Override
    protected void m_6153_() {
        ++f_20919_;
        // Counts death ticks in f_20919_. Once the count reaches 20, and only when f_46443_ is
        // false and the entity is not already removed, it sends entity event 60 to the level and
        // removes itself as KILLED.
        if (f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    @Override
    public int getAgeInDays() {
        return AGE_DAYS;
    }

    @Override
    public int getAgeInTicks() {
        return AGE_TICKS;
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // Reapplied after the parent reads saved data, so any stored age is overwritten with 75
        // days.
        setAgeInDays(AGE_DAYS);
    }

    @Override
    public int getDragonStage() {
        return 4;
    }

    @Override
    protected boolean shouldTarget(Entity entity) {
        return false;
    }

    @Override
    public boolean isAllowedToTriggerFlight() {
        return false;
    }

    @Override
    public boolean canDestroyBlock(BlockPos pos, BlockState state) {
        return false;
    }

    @Override
    public void breakBlocks(boolean hasBrokenSufficientlyRecently) {
    }

    @Override
    public void breakBlock(BlockPos pos) {
    }

    @Override
    public void stimulateFire(double x, double y, double z, int type) {
    }

    @Override
    protected void breathFireAtPos(BlockPos pos) {
    }

    @Override
    public void riderShootFire(Entity controller) {
    }

    @Override
    public boolean isBreathingFire() {
        return false;
    }

    @Override
    public boolean isActuallyBreathingFire() {
        return false;
    }

    @Override
    public boolean m_7327_(Entity entity) {
        return false;
    }
}
