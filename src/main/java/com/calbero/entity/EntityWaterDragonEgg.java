/*
 * Models a placed water dragon egg that counts up while resting on a sand-tagged block and becomes
 * a baby EntityWaterDragon once the count reaches the configured hatch time. The f_46443_-false
 * branch of m_8119_ owns hatchAge. It advances the age on sand, lets it decay by one per tick
 * elsewhere, and mirrors the on-sand state into the synced HATCHING value, while the other branch
 * only spawns particles. The variant and the owner live in synced data, are written and read
 * through m_7380_ and m_7378_, and are handed to the dragon by hatch(). Any hit that m_6469_
 * accepts removes the egg and gives back the matching egg item instead.
 */
package com.calbero.entity;

import com.calbero.config.CalbeRoConfig;
import com.calbero.registry.WaterDragonEntities;
import com.calbero.registry.WaterDragonItems;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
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

/**
 * Water dragon egg entity. Egg variants: 0 = Indigo, 1 = Sand,
 * 2 = Aquamarine, 3 = Coral.
 * Hatches only while resting on sand; the hatch time comes from the config.
 */
public class EntityWaterDragonEgg extends Mob {

    /**
     * Variant index from 0 to 3. m_7378_ clamps it on load, hatch() copies it to the dragon, and
     * m_6469_ maps it back to an egg item.
     */
    private static final EntityDataAccessor<Integer> EGG_VARIANT =
            SynchedEntityData.m_135353_(EntityWaterDragonEgg.class, EntityDataSerializers.f_135028_);
    /**
     * Set to 1 on ticks where isOnSand() holds and to 0 otherwise, and rewritten every tick in the
     * f_46443_-false branch of m_8119_.
     */
    private static final EntityDataAccessor<Integer> HATCHING =
            SynchedEntityData.m_135353_(EntityWaterDragonEgg.class, EntityDataSerializers.f_135028_);
    /**
     * An empty Optional means no owner, and getOwnerId turns that into null.
     */
    protected static final EntityDataAccessor<Optional<UUID>> OWNER_UNIQUE_ID =
            SynchedEntityData.m_135353_(EntityWaterDragonEgg.class, EntityDataSerializers.f_135041_);

    public static final int VARIANT_COUNT = 4;

    /**
     * Not part of the synced data. It is saved as HatchAge and only changes in the f_46443_-false
     * branch of m_8119_.
     */
    private int hatchAge = 0;

    /**
     * Read from the config on every call, so a changed setting also applies to eggs that are
     * already counting.
     */
    public int getHatchTime() {
        return CalbeRoConfig.COMMON.waterDragonEggHatchTime.get();
    }

    public EntityWaterDragonEgg(EntityType<? extends EntityWaterDragonEgg> type, Level level) {
        super(type, level);
        this.f_21364_ = 0;
        this.m_21557_(true);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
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
        return this.f_19804_.m_135370_(OWNER_UNIQUE_ID).orElse(null);
    }

    public void setOwnerId(@Nullable UUID uuid) {
        this.f_19804_.m_135381_(OWNER_UNIQUE_ID, Optional.ofNullable(uuid));
    }

    /**
     * Checks both the block at the egg's own position and the block below it against
     * BlockTags.f_13029_, so either one being tagged is enough.
     */
    public boolean isOnSand() {
        return this.m_9236_().m_8055_(this.m_20183_()).m_204336_(BlockTags.f_13029_)
                || this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_204336_(BlockTags.f_13029_);
    }

    /** Hatch progress, from 0 to 1. */
    public float getHatchProgress(float partialTick) {
        // Example: hatchAge 50, partialTick 0.5 and a hatch time of 100 give 50.5 / 100 = 0.505.
        // Nothing clamps the result.
        return (hatchAge + partialTick) / getHatchTime();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // These keys must match the ones m_7378_ reads back. The owner is stored as a string and
        // is left out entirely when there is none.
        tag.m_128405_("EggVariant", getEggVariant());
        tag.m_128405_("HatchAge", hatchAge);
        UUID ownerId = getOwnerId();
        if (ownerId != null) tag.m_128359_("OwnerUUID", ownerId.toString());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The bounds 0 and VARIANT_COUNT - 1 keep the stored index within the four egg variants.
        setEggVariant(Mth.m_14045_(tag.m_128451_("EggVariant"), 0, VARIANT_COUNT - 1));
        hatchAge = tag.m_128451_("HatchAge");
        // 8 = string tag
        if (tag.m_128425_("OwnerUUID", 8)) {
            // A malformed string makes UUID.fromString throw, and the catch then leaves the owner
            // as it was, which after construction is empty.
            try { setOwnerId(UUID.fromString(tag.m_128461_("OwnerUUID"))); }
            catch (Exception ignored) {}
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            f_19804_.m_135381_(HATCHING, isOnSand() ? 1 : 0);

            if (isOnSand()) {
                // Example with a hatch time of 100: after 100 consecutive ticks on sand the age
                // reaches 100 and the egg hatches. The return then skips the rest of the tick.
                hatchAge++;
                if (hatchAge >= getHatchTime()) {
                    hatch();
                    return;
                }
            }
            // Off sand the age decays by one per tick, so 50 ticks of progress followed by 20
            // ticks off sand leave 30. It never drops below 0. An age already at or above a
            // lowered hatch time is left frozen until the egg is back on sand, where it hatches on
            // the next tick.
            if (hatchAge > 0 && !isOnSand() && hatchAge < getHatchTime()) {
                hatchAge = Math.max(0, hatchAge - 1);
            }
        }

        // Runs only where f_46443_ is true. The random check keeps particles from appearing on
        // every tick, and each particle sits 0.3 above the egg with a small random sideways
        // offset.
        if (this.m_9236_().f_46443_ && isOnSand() && this.f_19804_.m_135370_(HATCHING) == 1 && this.f_19796_.m_188503_(5) == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                    this.m_20186_() + 0.3,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                    0, 0.02, 0);
        }
    }

    private void hatch() {
        if (this.m_213877_()) return;

        // If m_20615_ returns null, nothing happens and the egg stays. m_8119_ then calls hatch()
        // again on every following tick spent on sand while the age is still at or past the hatch
        // time.
        EntityWaterDragon dragon = WaterDragonEntities.WATER_DRAGON.get().m_20615_(this.m_9236_());
        if (dragon != null) {
            // The dragon is placed half a block over on both horizontal axes and one block above
            // the egg's coordinates.
            dragon.m_6034_(this.m_20185_() + 0.5, this.m_20186_() + 1, this.m_20189_() + 0.5);
            // The egg's variant index is passed straight through, so the egg and dragon variant
            // numbering must agree.
            dragon.setVariant(getEggVariant());
            dragon.setGender(this.f_19796_.m_188499_());
            dragon.m_146762_(-24000);

            UUID ownerId = getOwnerId();
            if (ownerId != null) dragon.m_21816_(ownerId);

            // Personality is a random index into DragonPersonality.values().
            dragon.setPersonality(DragonPersonality.values()[
                    this.f_19796_.m_188503_(DragonPersonality.values().length)]);

            // A custom name on the egg carries over to the dragon, and m_20340_ is set to true
            // along with it.
            if (this.m_8077_()) {
                dragon.m_6593_(this.m_7770_());
                dragon.m_20340_(true);
            }

            // The dragon is added before m_146870_ runs on the egg, so the egg is only removed
            // once a dragon has been created.
            this.m_9236_().m_7967_(dragon);
            this.m_5496_(SoundEvents.f_12644_, 1.0F, 1.0F);
            this.m_146870_();
        }
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Player interaction is passed on without any effect on the egg.
        return InteractionResult.PASS;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Where f_46443_ is true, the hit is refused without side effects.
        if (this.m_9236_().f_46443_) return false;
        // Any hit not excluded by m_6673_ turns the egg back into an item, whatever the amount.
        // Excluded hits still return true but leave the egg untouched.
        if (!this.m_6673_(source)) {
            this.m_146870_();
            // Variants outside 1 to 3, including 0, fall back to the indigo item.
            Item item = switch (getEggVariant()) {
                case 1 -> WaterDragonItems.WATER_DRAGON_EGG_SAND.get();
                case 2 -> WaterDragonItems.WATER_DRAGON_EGG_AQUAMARINE.get();
                case 3 -> WaterDragonItems.WATER_DRAGON_EGG_CORAL.get();
                default -> WaterDragonItems.WATER_DRAGON_EGG_INDIGO.get();
            };
            this.m_19983_(new ItemStack(item));
        }
        return true;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Always returns false, and the egg takes no other action here.
        return false;
    }

    /**
     * Empty body, so this call has no effect on the egg.
     */
    @Override
    public void m_5997_(double x, double y, double z) {}

    /**
     * Empty body, so nothing runs here for the egg.
     */
    @Override
    protected void m_6138_() {}

    @Override
    public boolean m_6673_(DamageSource source) {
        // Only forwards to the superclass. m_6469_ relies on this result to decide whether a hit
        // turns the egg into an item.
        return super.m_6673_(source);
    }

    /**
     * Empty body, so nothing happens for the egg through this call.
     */
    @Override
    public void m_7472_(DamageSource source, int looting, boolean recentlyHitByPlayer) {}

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Always returns false, whatever the player distance.
        return false;
    }
}
