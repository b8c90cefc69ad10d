// Stand-in for Minecraft's ItemEntity: only the members calbero calls or overrides.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityType.ITEM, level);
        this.m_6034_(x, y, z);
        this.item = stack;
    }

    public ItemStack m_32055_() {
        return item;
    }

    public void m_32060_() {
        this.pickupDelay = 10;
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * Minecraft also applies motion, merges stacks and despawns after 6000 ticks of age; here only
     * the delay counts down and empties are removed.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0) pickupDelay--;
        if (item.m_41619_()) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
        tag.m_128405_("PickupDelay", pickupDelay);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        item = ItemStack.m_41712_(tag.m_128469_("Item"));
        pickupDelay = tag.m_128451_("PickupDelay");
    }
}
