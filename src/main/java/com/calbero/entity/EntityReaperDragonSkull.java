/*
 * Models a placed reaper dragon skull as an Animal that does almost nothing: its constructor and
 * overrides switch off or null out most mob behaviour. Three synced entries hold the dragon's age,
 * stage and yaw. They are declared in m_8097_, reached through the getters and setters, written by
 * m_7380_ and read back by m_7378_ under matching keys. Any call to m_6469_ first runs
 * turnIntoItem, which discards the entity and builds a REAPER_SKULL stack carrying Stage and
 * DragonAge.
 */
package com.calbero.entity;

import com.calbero.registry.ReaperDragonItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EntityReaperDragonSkull extends Animal {

    /**
     * DRAGON_AGE and DRAGON_STAGE hold ints and DRAGON_YAW holds a float. All three start at zero
     * in m_8097_ and reach the saved tag or the item stack only through the accessors below.
     */
    private static final EntityDataAccessor<Integer> DRAGON_AGE = SynchedEntityData.m_135353_(EntityReaperDragonSkull.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DRAGON_STAGE = SynchedEntityData.m_135353_(EntityReaperDragonSkull.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DRAGON_YAW = SynchedEntityData.m_135353_(EntityReaperDragonSkull.class, EntityDataSerializers.f_135029_);

    public EntityReaperDragonSkull(EntityType<? extends Animal> type, Level worldIn) {
        super(type, worldIn);
        this.m_21530_();
    }

    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    public static AttributeSupplier.Builder bakeAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0D).m_22268_(Attributes.f_22279_, 0.0D);
    }

    @Override
    public boolean m_6162_() {
        return true;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Returns true only when the source's m_7639_ is non-null and the parent also returns
        // true. With a null m_7639_ the result is false whatever the parent would say.
        return source.m_7639_() != null && super.m_6673_(source);
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    public boolean isOnWall() {
        // Looks only at the single block position directly below the skull's own block position.
        return m_9236_().m_46859_(m_20183_().m_7495_());
    }

    @Override
    public void m_8107_() {
        // Both fields are set to zero, and super is not called. Nothing the parent's m_8107_ would
        // do runs for this entity.
        f_20895_ = 0F;
        f_20894_ = 0F;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DRAGON_AGE, 0);
        this.f_19804_.m_135372_(DRAGON_STAGE, 0);
        this.f_19804_.m_135372_(DRAGON_YAW, 0F);
    }

    public float getYaw() {
        return this.f_19804_.m_135370_(DRAGON_YAW);
    }

    public void setYaw(float yaw) {
        this.f_19804_.m_135381_(DRAGON_YAW, yaw);
    }

    public int getStage() {
        return this.f_19804_.m_135370_(DRAGON_STAGE);
    }

    public void setStage(int stage) {
        this.f_19804_.m_135381_(DRAGON_STAGE, stage);
    }

    public int getDragonAge() {
        return this.f_19804_.m_135370_(DRAGON_AGE);
    }

    public void setDragonAge(int age) {
        this.f_19804_.m_135381_(DRAGON_AGE, age);
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // turnIntoItem runs before the parent call, so the entity is already discarded when
        // super.m_6469_ sees it.
        this.turnIntoItem();
        return super.m_6469_(source, amount);
    }

    public void turnIntoItem() {
        // Once the entity is removed, later calls return here, so repeated hits build no second
        // skull.
        if (m_213877_()) return;
        this.m_142687_(Entity.RemovalReason.DISCARDED);
        ItemStack skull = new ItemStack(this.getDragonSkullItem());
        // A fresh tag replaces whatever the new stack had, then Stage and DragonAge are copied in.
        // Yaw is not carried over to the item.
        skull.m_41751_(new CompoundTag());
        skull.m_41783_().m_128405_("Stage", getStage());
        skull.m_41783_().m_128405_("DragonAge", getDragonAge());
        // The stack is built on every side but handed to m_5552_ only when the level's f_46443_ is
        // false.
        if (!m_9236_().f_46443_) {
            this.m_5552_(skull, 0.0F);
        }
    }

    public Item getDragonSkullItem() {
        return ReaperDragonItems.REAPER_SKULL.get();
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob ageableMob) {
        return null;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The skull's yaw is set to the player's m_146908_ only while the player's m_6144_ is
        // true. Either way the parent handles the interaction and its result is returned.
        if (player.m_6144_()) {
            setYaw(player.m_146908_());
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        // Keys match those written in m_7380_. The synced values are set before the parent reads
        // its own data from the same tag.
        this.setStage(compound.m_128451_("Stage"));
        this.setDragonAge(compound.m_128451_("DragonAge"));
        this.setYaw(compound.m_128457_("DragonYaw"));
        super.m_7378_(compound);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        compound.m_128405_("Stage", getStage());
        compound.m_128405_("DragonAge", getDragonAge());
        compound.m_128350_("DragonYaw", getYaw());
        super.m_7380_(compound);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }
}
