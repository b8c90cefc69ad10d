// Stand-in for Minecraft's ContainerHelper: only the members calbero calls or overrides.
package net.minecraft.world;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/** Saves a container's non-empty stacks as "Items": [{Slot, id, Count, tag}], and loads them back. */
public class ContainerHelper {
    public static ItemStack m_18969_(List<ItemStack> items, int index, int count) {
        return index >= 0 && index < items.size() && !items.get(index).m_41619_() && count > 0
                ? items.get(index).m_41620_(count) : ItemStack.f_41583_;
    }

    public static ItemStack m_18966_(List<ItemStack> items, int index) {
        return index >= 0 && index < items.size() ? items.set(index, ItemStack.f_41583_) : ItemStack.f_41583_;
    }

    /**
     * Always writes "Items", even when it is empty; the game also has an overload that can leave
     * it out.
     */
    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (stack.m_41619_()) continue;
            CompoundTag entry = new CompoundTag();
            entry.m_128344_("Slot", (byte) i);
            stack.m_41739_(entry);
            list.add(entry);
        }
        tag.m_128365_("Items", list);
        return tag;
    }

    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        ListTag list = tag.m_128437_("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            int slot = entry.m_128445_("Slot") & 255;
            if (slot < items.size()) items.set(slot, ItemStack.m_41712_(entry));
        }
    }
}
