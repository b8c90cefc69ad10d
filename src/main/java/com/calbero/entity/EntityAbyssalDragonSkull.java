/*
 * Adds an abyssal dragon skull entity that keeps all of EntityDragonSkull's behavior and changes
 * only the item it is tied to, ABYSSAL_DRAGON_SKULL. The narrowed EntityType is passed to the
 * superclass constructor as is.
 */
package com.calbero.entity;

import com.github.alexthe666.iceandfire.entity.EntityDragonSkull;
import com.calbero.registry.AbyssalDragonItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Dragon skull entity of the abyssal dragon; drops the abyssal dragon skull item.
 */
public class EntityAbyssalDragonSkull extends EntityDragonSkull {
    public EntityAbyssalDragonSkull(EntityType<? extends EntityDragonSkull> type, Level world) {
        super(type, world);
        this.m_21530_();
    }

    @Override
    public Item getDragonSkullItem() {
        return AbyssalDragonItems.ABYSSAL_DRAGON_SKULL.get();
    }
}
