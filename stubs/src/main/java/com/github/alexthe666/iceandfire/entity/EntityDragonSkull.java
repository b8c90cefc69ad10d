// Stand-in for Ice and Fire's EntityDragonSkull: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/** A placed dragon skull: keeps stage, age and yaw; a hit turns it back into its item. */
public class EntityDragonSkull extends Animal {
    /**
     * In Ice and Fire, stage, age and yaw live in synced entity data, along with a dragon type
     * that this stub lacks; here they are plain fields that clients never receive.
     */
    private int stage;
    private int dragonAge;
    private float yaw;

    public EntityDragonSkull(EntityType<? extends EntityDragonSkull> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder bakeAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0D).m_22268_(Attributes.f_22279_, 0.0D);
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getDragonAge() {
        return dragonAge;
    }

    public void setDragonAge(int dragonAge) {
        this.dragonAge = dragonAge;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    /** Ice and Fire's own skull items are not part of the stand-in. */
    public Item getDragonSkullItem() {
        return Items.f_41852_;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!this.m_213877_()) {
            this.m_142687_(Entity.RemovalReason.DISCARDED);
            ItemStack skull = new ItemStack(this.getDragonSkullItem());
            skull.m_41784_().m_128405_("Stage", this.stage);
            skull.m_41784_().m_128405_("DragonAge", this.dragonAge);
            if (!this.m_9236_().f_46443_) {
                this.m_5552_(skull, 0.0F);
            }
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Stage", this.stage);
        tag.m_128405_("DragonAge", this.dragonAge);
        tag.m_128350_("DragonYaw", this.yaw);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.stage = tag.m_128451_("Stage");
        this.dragonAge = tag.m_128451_("DragonAge");
        this.yaw = tag.m_128457_("DragonYaw");
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return null;
    }
}
