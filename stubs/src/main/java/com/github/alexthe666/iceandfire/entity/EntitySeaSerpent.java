// Stand-in for Ice and Fire's EntitySeaSerpent: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** A sea serpent with a size scale (1.5 to 7.5, the tiny to very large serpents calbero sorts, saved as "Scale"). */
public class EntitySeaSerpent extends Animal {
    private float scale;

    public EntitySeaSerpent(EntityType<? extends EntitySeaSerpent> type, Level level) {
        super(type, level);
        this.scale = 1.5F + this.m_217043_().m_188501_() * 6.0F;
    }

    public static AttributeSupplier.Builder bakeAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 100.0D).m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 4.0D);
    }

    public float getSeaSerpentScale() {
        return this.scale;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Scale", this.scale);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.scale = tag.m_128457_("Scale");
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return null;
    }
}
