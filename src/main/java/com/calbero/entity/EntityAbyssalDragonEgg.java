/*
 * Implements an egg mob that incubates only while its own block or the block below is VOID_FIRE.
 * On the server it either hatches into an abyssal dragon or, when hit, breaks into the egg item
 * for its variant. The variant, a hatching flag and the owner id are synced entity data, while
 * hatchAge is a plain field saved through NBT. Each server tick sets the flag, adds to hatchAge in
 * fire and takes one back out of fire. Reaching the hatch time spawns the baby, then removes the
 * egg.
 */
package com.calbero.entity;

import com.calbero.config.CalbeRoConfig;
import com.calbero.registry.AbyssalBlocks;
import com.calbero.registry.AbyssalDragonItems;
import com.calbero.registry.WaterDragonEntities;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Abyssal Dragon Egg. Hatches into a baby abyssal dragon after sitting in (or on top of) a
 * VOID_FIRE block for the configured time; the accumulated {@code hatchAge} decays while the
 * egg is out of the fire. Breaking the egg drops the matching egg item.
 */
public class EntityAbyssalDragonEgg extends Mob {
    private static final EntityDataAccessor<Integer> EGG_VARIANT = SynchedEntityData.m_135353_(EntityAbyssalDragonEgg.class, EntityDataSerializers.f_135028_);
    /**
     * HATCHING holds 1 while the egg is in void fire and 0 otherwise. It is written on every
     * server tick and read on the client to show the incubation particles.
     */
    private static final EntityDataAccessor<Integer> HATCHING = SynchedEntityData.m_135353_(EntityAbyssalDragonEgg.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Optional<UUID>> OWNER_UNIQUE_ID = SynchedEntityData.m_135353_(EntityAbyssalDragonEgg.class, EntityDataSerializers.f_135041_);

    /**
     * Variants run from 0 to 3. Loading from NBT bounds the stored value to this range, and
     * breaking the egg maps each variant to one egg item.
     */
    public static final int VARIANT_COUNT = 4;

    /**
     * Incubation ticks. This value is saved and loaded through NBT but is not part of the synced
     * data.
     */
    private int hatchAge = 0;

    /** Hatch time in ticks (toml: eggs.abyssalDragonEggHatchTime; default 7200). */
    public int getHatchTime() {
        // Read on every call, so a changed config value applies from the next tick onward.
        return CalbeRoConfig.COMMON.abyssalDragonEggHatchTime.get();
    }

    public EntityAbyssalDragonEgg(EntityType<? extends EntityAbyssalDragonEgg> type, Level level) {
        // The narrowed entity type is passed to Mob's constructor as is.
        super(type, level);
        this.f_21364_ = 0;
        this.m_21557_(true);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults are variant 0, not hatching and no owner.
        this.f_19804_.m_135372_(EGG_VARIANT, 0);
        this.f_19804_.m_135372_(HATCHING, 0);
        this.f_19804_.m_135372_(OWNER_UNIQUE_ID, Optional.empty());
    }

    public int getEggVariant() {
        return this.f_19804_.m_135370_(EGG_VARIANT);
    }

    public void setEggVariant(int variant) {
        this.f_19804_.m_135381_(EGG_VARIANT, variant);
    }

    @Nullable
    public UUID getOwnerId() {
        // An empty Optional becomes null, mirroring setOwnerId, which wraps null into an empty
        // Optional.
        return this.f_19804_.m_135370_(OWNER_UNIQUE_ID).orElse(null);
    }

    public void setOwnerId(@Nullable UUID uuid) {
        this.f_19804_.m_135381_(OWNER_UNIQUE_ID, Optional.ofNullable(uuid));
    }

    /**
     * True while sitting in (or on top of) a VOID_FIRE block.
     */
    public boolean isInVoidFire() {
        // Looks up two block states per call, and m_8119_ can call this up to three times in one
        // server tick.
        Block atPos = this.m_9236_().m_8055_(this.m_20183_()).m_60734_();
        Block below = this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_60734_();
        return atPos == AbyssalBlocks.VOID_FIRE.get() || below == AbyssalBlocks.VOID_FIRE.get();
    }

    public float getHatchProgress(float partialTick) {
        // With hatchAge 3600 and the default 7200, progress is (3600 + partialTick) / 7200, or
        // about 0.5. The result is not capped, so it can go above 1 if the hatch time is lowered
        // below hatchAge.
        return (this.hatchAge + partialTick) / this.getHatchTime();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("EggVariant", this.getEggVariant());
        tag.m_128405_("HatchAge", this.hatchAge);
        UUID owner = this.getOwnerId();
        if (owner != null) {
            // The owner is written as a string, and only when one is set.
            tag.m_128359_("OwnerUUID", owner.toString());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Bounded to 0..VARIANT_COUNT-1, so a stored out-of-range variant loads as the nearest
        // valid one.
        this.setEggVariant(Mth.m_14045_(tag.m_128451_("EggVariant"), 0, VARIANT_COUNT - 1));
        this.hatchAge = tag.m_128451_("HatchAge");
        // A malformed UUID string is swallowed and leaves the owner as it was.
        if (tag.m_128425_("OwnerUUID", 8)) {
            try {
                this.setOwnerId(UUID.fromString(tag.m_128461_("OwnerUUID")));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            this.f_19804_.m_135381_(HATCHING, this.isInVoidFire() ? 1 : 0);
            if (this.isInVoidFire()) {
                // The egg hatches on the tick hatchAge reaches the hatch time. The return skips
                // the decay and particle steps for an egg that hatch() has just removed.
                hatchAge++;
                if (hatchAge >= this.getHatchTime()) {
                    this.hatch();
                    return;
                }
            }
            // Out of void fire, incubation progress decays one tick at a time.
            if (hatchAge > 0 && !this.isInVoidFire() && hatchAge < this.getHatchTime()) {
                hatchAge = Math.max(0, hatchAge - 1);
            }
        }
        // Client-side particles rising off the egg while it incubates.
        if (this.m_9236_().f_46443_ && this.isInVoidFire() && this.f_19804_.m_135370_(HATCHING) == 1 && this.f_19796_.m_188503_(5) == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5, this.m_20186_() + 0.3,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                    0.0, 0.02, 0.0);
        }
    }

    private void hatch() {
        if (this.m_213877_()) {
            return;
        }

        EntityAbyssalDragon dragon = WaterDragonEntities.ABYSSAL_DRAGON.get().m_20615_(this.m_9236_());
        // If the entity type yields null, the egg stays and keeps its hatchAge, so the attempt
        // repeats on every tick in fire.
        if (dragon != null) {
            // The dragon is placed half a block over on x and z and one block above the egg's
            // position.
            dragon.m_6034_(this.m_20185_() + 0.5, this.m_20186_() + 1, this.m_20189_() + 0.5);
            dragon.setVariant(this.getEggVariant());
            dragon.setGender(this.f_19796_.m_188499_());
            dragon.m_146762_(-24000);

            UUID owner = this.getOwnerId();
            if (owner != null) {
                dragon.m_21816_(owner);
            }

            DragonPersonality[] pers = DragonPersonality.values();
            // The personality is picked uniformly from the five values and stored by constant
            // name, which is the form DragonPersonality.fromName accepts.
            dragon.getPersistentData().m_128359_(DragonPersonality.NBT_KEY, pers[this.f_19796_.m_188503_(pers.length)].name());

            if (this.m_8077_()) {
                dragon.m_6593_(this.m_7770_());
                dragon.m_20340_(true);
            }

            this.m_9236_().m_7967_(dragon);
            this.m_5496_(SoundEvents.f_12644_, 1.0F, 1.0F);
            // The egg is removed only after the dragon has been added to the level.
            this.m_146870_();
        }
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Interaction is passed on, so using an item on the egg does nothing here.
        return InteractionResult.PASS;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source) || source.m_269533_(DamageTypeTags.f_268745_);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // On the client no hit registers; breaking only happens on the server.
        if (this.m_9236_().f_46443_) {
            return false;
        }
        // Any hit not ignored by m_6673_ removes the egg and drops one egg item for its variant,
        // whatever the amount. Variant 0 and any unexpected value fall through to the pearl egg.
        // The method returns true whether or not the hit was ignored.
        if (!this.m_6673_(source)) {
            this.m_146870_();
            Item item = switch (this.getEggVariant()) {
                case 1 -> AbyssalDragonItems.ABYSSAL_EGG_VOID.get();
                case 2 -> AbyssalDragonItems.ABYSSAL_EGG_CHORUS.get();
                case 3 -> AbyssalDragonItems.ABYSSAL_EGG_FLORAL.get();
                default -> AbyssalDragonItems.ABYSSAL_EGG_PEARL.get();
            };
            this.m_19983_(new ItemStack(item));
        }
        return true;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false; // Immune to fall damage
    }

    @Override
    public void m_5997_(double x, double y, double z) {
        // Don't push the egg
    }

    @Override
    protected void m_6138_() {
        // Don't push other entities
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitByPlayer) {
        // No death loot; the egg item is dropped when the egg is hit
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }
}
