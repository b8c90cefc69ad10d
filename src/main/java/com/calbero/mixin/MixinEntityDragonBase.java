/*
 * Adds a synced primal flag to dragons and changes their stats, render size and waking. The flag
 * lives in entity data registered through PRIMAL, and is defined and saved under CalbeRoPrimal for
 * every dragon except water dragons. makePrimal promotes a dragon: it checks canBecomePrimal, sets
 * the flag, then re-runs updateAttributes, whose injected tail scales two attributes.
 * getRenderSize is scaled at its return, and isTimeToWake is short-circuited at its head for LAZY
 * dragons.
 */
package com.calbero.mixin;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.calbero.advancement.PrimalDragonTrigger;
import com.calbero.api.IPrimalDragon;
import com.calbero.entity.DragonPersonality;
import com.calbero.entity.EntityReaperDragon;
import com.calbero.entity.EntityWaterDragon;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives Ice and Fire dragons a primal tier: doubled max health, 1.5x attack damage and a
 * larger render size. Also keeps lazy dragons asleep past their usual wake time.
 */
@Mixin(value = EntityDragonBase.class)
public abstract class MixinEntityDragonBase extends TamableAnimal implements IPrimalDragon {

    /**
     * Synced boolean key registered against EntityDragonBase; isPrimal and setPrimal read and
     * write it, and its default of false is set only in calbero$definePrimalData.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> PRIMAL =
        SynchedEntityData.m_135353_(EntityDragonBase.class, EntityDataSerializers.f_135035_);

    /**
     * Factor applied to getRenderSize for primal dragons, e.g. a size of 4.0 becomes 4.8.
     */
    @Unique
    private static final float PRIMAL_SCALE_MULTIPLIER = 1.2f;

    // ---------------------------------------------------------------------------
    // Constructor — required by Java when extending TamableAnimal
    // ---------------------------------------------------------------------------

    protected MixinEntityDragonBase(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Shadow(remap = false)
    public abstract int getDragonStage();

    /**
     * Called from the read hook and from makePrimal; each call re-enters calbero$applyPrimalStats
     * at its return.
     */
    @Shadow(remap = false)
    protected abstract void updateAttributes();

    // ---------------------------------------------------------------------------
    // Primal flag — water dragons are skipped here for data definition and saving.
    // ---------------------------------------------------------------------------

    @Inject(method = "defineSynchedData", at = @At("RETURN"))
    private void calbero$definePrimalData(CallbackInfo callbackInfo) {
        // Water dragons never get the PRIMAL entry defined, so the save and load hooks below skip
        // them the same way.
        if (!((Object) this instanceof EntityWaterDragon)) {
            this.f_19804_.m_135372_(PRIMAL, false);
        }
    }

    @Inject(method = "addAdditionalSaveData", at = @At("RETURN"))
    private void calbero$writePrimalData(CompoundTag compound, CallbackInfo callbackInfo) {
        if (!((Object) this instanceof EntityWaterDragon)) {
            compound.m_128379_("CalbeRoPrimal", this.isPrimal());
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
    private void calbero$readPrimalData(CompoundTag compound, CallbackInfo callbackInfo) {
        if (!((Object) this instanceof EntityWaterDragon)) {
            // The flag is restored before updateAttributes runs, so the injected stat scaling sees
            // the loaded value.
            this.setPrimal(compound.m_128471_("CalbeRoPrimal"));
            this.updateAttributes();
        }
    }

    @Inject(method = "updateAttributes", at = @At("RETURN"), remap = false)
    private void calbero$applyPrimalStats(CallbackInfo callbackInfo) {
        // Runs at the end of updateAttributes, after the target has set its own values, so the
        // multipliers apply on top of them.
        if (this.isPrimal() && !((Object) this instanceof EntityWaterDragon)) {
            // Each attribute is scaled only if its lookup is non-null; the first is doubled and
            // the second multiplied by 1.5, e.g. 80 becomes 160 and 10 becomes 15.
            if (this.m_21051_(Attributes.f_22276_) != null) {
                this.m_21051_(Attributes.f_22276_).m_22100_(
                    this.m_21172_(Attributes.f_22276_) * 2.0D
                );
            }
            if (this.m_21051_(Attributes.f_22281_) != null) {
                this.m_21051_(Attributes.f_22281_).m_22100_(
                    this.m_21172_(Attributes.f_22281_) * 1.5D
                );
            }
        }
    }

    @Inject(method = "getRenderSize", at = @At("RETURN"), cancellable = true, remap = false)
    private void calbero$primalRenderSize(CallbackInfoReturnable<Float> callbackInfo) {
        if (this.isPrimal()) {
            callbackInfo.setReturnValue(callbackInfo.getReturnValue() * PRIMAL_SCALE_MULTIPLIER);
        }
    }

    /**
     * Injected at HEAD so the original check is skipped entirely when the value is forced to
     * false; in every other case the original method decides.
     */
    @Inject(method = "isTimeToWake", at = @At("HEAD"), cancellable = true, remap = false)
    private void calbero$lazyTimeToWake(CallbackInfoReturnable<Boolean> callbackInfo) {
        if (this.m_5803_()
            && DragonPersonality.fromName(
                this.getPersistentData().m_128461_("CalbeRoPersonality"))
                == DragonPersonality.LAZY) {
            callbackInfo.setReturnValue(false);
        }
    }

    // --- Public IPrimalDragon interface ---

    @Override
    @Unique
    public boolean isPrimal() {
        return this.f_19804_.m_135370_(PRIMAL);
    }

    @Override
    @Unique
    public void setPrimal(boolean primal) {
        this.f_19804_.m_135381_(PRIMAL, primal);
    }

    @Override
    @Unique
    public boolean canBecomePrimal() {
        // All four conditions must hold, e.g. a dragon at stage 4 or one whose m_21805_ is null
        // cannot be promoted, and an already primal dragon is refused.
        return !((Object) this instanceof EntityReaperDragon)
            && !this.isPrimal()
            && this.m_21805_() != null
            && this.getDragonStage() >= 5;
    }

    @Override
    @Unique
    public void makePrimal() {
        // Returns early when the level's f_46443_ flag is set or promotion is not allowed, so
        // nothing below runs twice or for ineligible dragons.
        if (this.m_9236_().f_46443_ || !this.canBecomePrimal()) {
            return;
        }
        // The flag must be set before updateAttributes, because the injected handler scales stats
        // only when isPrimal is true.
        this.setPrimal(true);
        this.updateAttributes();
        this.m_21153_(this.m_21233_());
        this.m_5496_(SoundEvents.f_11894_, 4.0f, 0.6f);
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Two bursts centred at m_20186_ plus half of m_20206_: 3 particles with a spread of
            // 1.0, then 30 spread by the entity's own dimensions.
            serverLevel.m_8767_(ParticleTypes.f_123813_,
                this.m_20185_(),
                this.m_20186_() + this.m_20206_() / 2.0D,
                this.m_20189_(),
                3, 1.0D, 1.0D, 1.0D, 0.1D);
            serverLevel.m_8767_(ParticleTypes.f_123769_,
                this.m_20185_(),
                this.m_20186_() + this.m_20206_() / 2.0D,
                this.m_20189_(),
                30, this.m_20205_(), this.m_20206_() / 2.0D, this.m_20205_(), 0.4D);
            // The trigger fires only when the owner id resolves through m_46003_ to a ServerPlayer
            // in this level; otherwise no advancement is granted.
            if (this.m_21805_() != null
                && serverLevel.m_46003_(this.m_21805_()) instanceof ServerPlayer owner) {
                PrimalDragonTrigger.INSTANCE.trigger(owner);
            }
        }
    }
}
