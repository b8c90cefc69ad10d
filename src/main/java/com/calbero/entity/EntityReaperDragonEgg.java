/*
 * An immobile egg mob that hatches into a reaper dragon after spending the configured number of
 * ticks in, or directly on top of, soul fire. Each server tick it syncs a hatching flag and
 * advances hatchAge while in soul fire, letting it decay by one per tick otherwise. Once the
 * config threshold is reached it calls hatch, which builds the dragon from the egg's variant,
 * owner and name and then removes the egg. Any damage it is not invulnerable to turns it back into
 * the matching egg item. Variant, progress and owner persist through saved data.
 */
package com.calbero.entity;

import com.calbero.config.CalbeRoConfig;
import com.calbero.registry.ReaperDragonItems;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoulFireBlock;

public class EntityReaperDragonEgg extends Mob {

    /**
     * Loading clamps the variant to 0..3, but setEggVariant accepts any int. Values outside 1..3
     * drop the ash egg item when broken.
     */
    private static final EntityDataAccessor<Integer> EGG_VARIANT = SynchedEntityData.m_135353_(EntityReaperDragonEgg.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> HATCHING = SynchedEntityData.m_135353_(EntityReaperDragonEgg.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Optional<UUID>> OWNER_UNIQUE_ID = SynchedEntityData.m_135353_(EntityReaperDragonEgg.class, EntityDataSerializers.f_135041_);

    public static final int VARIANT_COUNT = 4;
    /**
     * Read from config on every call, so a changed setting affects eggs already incubating, both
     * in the tick check and in getHatchProgress.
     */
    public int getHatchTime() {
        return CalbeRoConfig.COMMON.reaperDragonEggHatchTime.get();
    }

    /**
     * Ticks of soul-fire exposure counted toward getHatchTime. It is saved as HatchAge but is not
     * part of the synced data.
     */
    private int hatchAge = 0;

    public EntityReaperDragonEgg(EntityType<? extends EntityReaperDragonEgg> type, Level level) {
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

    public boolean isInSoulFire() {
        // Checks the egg's own block and the one below it, so an egg standing on top of a soul
        // fire block also counts.
        return this.m_9236_().m_8055_(this.m_20183_()).m_60734_() instanceof SoulFireBlock ||
               this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_60734_() instanceof SoulFireBlock;
    }

    public float getHatchProgress(float partialTicks) {
        // Fraction of the way to hatching; with a hatch time of 1200, a hatchAge of 600 and
        // partialTicks of 0.5, it returns 600.5 / 1200 ≈ 0.5004.
        return (this.hatchAge + partialTicks) / (float) this.getHatchTime();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("EggVariant", this.getEggVariant());
        tag.m_128405_("HatchAge", this.hatchAge);
        UUID ownerId = this.getOwnerId();
        if (ownerId != null) {
            tag.m_128359_("OwnerUUID", ownerId.toString());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Clamped to 0..3 so a bad stored variant still maps to a valid one; for example, 7
        // becomes 3.
        this.setEggVariant(Mth.m_14045_(tag.m_128451_("EggVariant"), 0, 3));
        this.hatchAge = tag.m_128451_("HatchAge");
        // Read only when the key holds a string tag (type 8). A malformed UUID string is ignored
        // and the owner stays unset.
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
            // HATCHING is rewritten every server tick, so it is 1 exactly while the egg is in or
            // on soul fire.
            this.f_19804_.m_135381_(HATCHING, this.isInSoulFire() ? 1 : 0);

            if (this.isInSoulFire()) {
                this.hatchAge++;
                if (this.hatchAge >= this.getHatchTime()) {
                    // If hatch cannot create the dragon, the egg stays and hatchAge keeps rising
                    // past the threshold. Hatch is then attempted again on every tick the egg
                    // stays in soul fire.
                    this.hatch();
                    return;
                }
            }

            // Outside soul fire, progress decays one tick at a time rather than resetting; for
            // example, 300 ticks of progress take 300 ticks away from the fire to vanish.
            if (this.hatchAge > 0 && !this.isInSoulFire() && this.hatchAge < this.getHatchTime()) {
                this.hatchAge = Math.max(0, this.hatchAge - 1);
            }
        }

        // When f_46443_ is true, there is a one-in-five chance per tick of a single rising
        // particle near the egg, gated on soul fire and the synced hatching flag.
        if (this.m_9236_().f_46443_ && this.isInSoulFire() && this.f_19804_.m_135370_(HATCHING) == 1 && this.f_19796_.m_188503_(5) == 0) {
            double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 0.5D;
            double y = this.m_20186_() + 0.3D;
            double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 0.5D;
            this.m_9236_().m_7106_(ParticleTypes.f_123746_, x, y, z, 0.0D, 0.02D, 0.0D);
        }
    }

    private void hatch() {
        if (this.m_213877_()) {
            return;
        }
        EntityReaperDragon dragon = WaterDragonEntities.REAPER_DRAGON.get().m_20615_(this.m_9236_());
        if (dragon != null) {
            // The dragon is placed half a block over and one block above the egg, and takes the
            // egg's variant plus a random gender.
            dragon.m_6034_(this.m_20185_() + 0.5D, this.m_20186_() + 1.0D, this.m_20189_() + 0.5D);
            dragon.setVariant(this.getEggVariant());
            dragon.setGender(this.f_19796_.m_188499_());
            dragon.m_146762_(-24000);
            UUID ownerId = this.getOwnerId();
            if (ownerId != null) {
                dragon.m_21816_(ownerId);
            }
            // Personality is a uniformly random DragonPersonality, stored by name in the dragon's
            // persistent data under CalbeRoPersonality.
            dragon.getPersistentData().m_128359_(
                "CalbeRoPersonality",
                DragonPersonality.values()[this.f_19796_.m_188503_(DragonPersonality.values().length)].name());
            if (this.m_8077_()) {
                dragon.m_6593_(this.m_7770_());
                dragon.m_20340_(true);
            }
            this.m_9236_().m_7967_(dragon);
            this.m_5496_(SoundEvents.f_12644_, 1.0F, 1.0F);
            this.m_146870_();
        }
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // No interaction
        return InteractionResult.PASS;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source) || source.m_269533_(DamageTypeTags.f_268745_);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_9236_().f_46443_) {
            return false;
        }

        // Any damage the egg is not invulnerable to removes it and drops the variant's egg item: 1
        // gives blood, 2 soul, 3 viridian, and anything else ash. True is returned either way, and
        // nothing happens when f_46443_ is true.
        if (!this.m_6673_(source)) {
            this.m_146870_();
            ItemStack eggStack = new ItemStack(this.getEggVariant() == 1 ? ReaperDragonItems.REAPER_EGG_BLOOD.get() : this.getEggVariant() == 2 ? ReaperDragonItems.REAPER_EGG_SOUL.get() : this.getEggVariant() == 3 ? ReaperDragonItems.REAPER_EGG_VIRIDIAN.get() : ReaperDragonItems.REAPER_EGG_ASH.get());
            this.m_19983_(eggStack);
        }
        return true;
    }

    // No entity pushing and no death loot
    @Override
    protected void m_6138_() {}

    @Override
    public void m_7472_(DamageSource source, int looting, boolean recentlyHitByPlayer) {}

    @Override
    public void m_5997_(double x, double y, double z) {}

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false; // immune to fall damage
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }
}
