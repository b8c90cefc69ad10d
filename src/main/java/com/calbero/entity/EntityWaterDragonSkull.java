/*
 * Represents a placed water dragon skull as an inert Animal, built like the reaper skull but with
 * a fourth synced entry, VARIANT. VARIANT chooses which of four skull items the skull turns back
 * into. Variant, age, stage and yaw are declared in m_8097_, changed through the accessors, and
 * saved and restored together by m_7380_ and m_7378_. Any m_6469_ call first runs turnIntoItem,
 * which discards the entity and drops the variant's skull item with Stage and DragonAge in its
 * tag.
 */
package com.calbero.entity;

import com.calbero.registry.WaterDragonItems;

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

public class EntityWaterDragonSkull extends Animal {

    /**
     * VARIANT never goes into the item tag. It survives the change to an item only through the
     * item that getDragonSkullItem picks.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(EntityWaterDragonSkull.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DRAGON_AGE = SynchedEntityData.m_135353_(EntityWaterDragonSkull.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DRAGON_STAGE = SynchedEntityData.m_135353_(EntityWaterDragonSkull.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DRAGON_YAW = SynchedEntityData.m_135353_(EntityWaterDragonSkull.class, EntityDataSerializers.f_135029_);

    public EntityWaterDragonSkull(EntityType<? extends Animal> type, Level worldIn) {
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
        // False whenever the source's m_7639_ is null. Otherwise the parent's answer is returned.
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
        // Checks only the block position directly beneath the skull's own block position.
        return m_9236_().m_46859_(m_20183_().m_7495_());
    }

    @Override
    public void m_8107_() {
        // Zeroes both fields without calling super, so none of the parent's m_8107_ work happens.
        f_20895_ = 0F;
        f_20894_ = 0F;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, 0);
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

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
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
        // The skull is discarded and its item built before the parent sees the call.
        this.turnIntoItem();
        return super.m_6469_(source, amount);
    }

    public void turnIntoItem() {
        // A removed skull returns here, so a second call builds no second item.
        if (m_213877_()) return;
        this.m_142687_(Entity.RemovalReason.DISCARDED);
        ItemStack skull = new ItemStack(this.getDragonSkullItem());
        // The new tag holds only Stage and DragonAge. Variant is expressed by the item type and
        // yaw is dropped.
        skull.m_41751_(new CompoundTag());
        skull.m_41783_().m_128405_("Stage", getStage());
        skull.m_41783_().m_128405_("DragonAge", getDragonAge());
        // The stack reaches m_5552_ only when the level's f_46443_ is false.
        if (!m_9236_().f_46443_) {
            this.m_5552_(skull, 0.0F);
        }
    }

    public Item getDragonSkullItem() {
        // Same mapping as the egg: 1 sand, 2 aquamarine, 3 coral, and 0 or any other value indigo.
        // Example: a skull loaded with Variant 9 drops the indigo skull.
        return switch (this.getVariant()) {
            case 1 -> WaterDragonItems.WATER_DRAGON_SKULL_SAND.get();
            case 2 -> WaterDragonItems.WATER_DRAGON_SKULL_AQUAMARINE.get();
            case 3 -> WaterDragonItems.WATER_DRAGON_SKULL_CORAL.get();
            default -> WaterDragonItems.WATER_DRAGON_SKULL_INDIGO.get();
        };
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob ageableMob) {
        return null;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Yaw follows the player's m_146908_ only while m_6144_ is true. The parent's result is
        // returned in all cases.
        if (player.m_6144_()) {
            setYaw(player.m_146908_());
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        // Variant is read without bounds. The default branch in getDragonSkullItem covers values
        // outside 1 to 3.
        this.setVariant(compound.m_128451_("Variant"));
        this.setStage(compound.m_128451_("Stage"));
        this.setDragonAge(compound.m_128451_("DragonAge"));
        this.setYaw(compound.m_128457_("DragonYaw"));
        super.m_7378_(compound);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        // These four keys must match those read in m_7378_. The parent writes its data after them.
        compound.m_128405_("Variant", getVariant());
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
