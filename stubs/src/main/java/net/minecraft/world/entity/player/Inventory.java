// Stand-in for Minecraft's Inventory: only the members calbero calls or overrides.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Slots 0-35 main, 36-39 armour (feet to head), 40 offhand. */
public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    /** Puts the stack into the first empty main slot; false when the inventory is full. */
    public boolean m_36054_(ItemStack stack) {
        // Minecraft first tops up matching stacks before using an empty slot; this stub never
        // merges.
        if (stack.m_41619_()) return false;
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        }
        return false;
    }

    @Override
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public boolean m_7983_() {
        return compartments.stream().allMatch(list -> list.stream().allMatch(ItemStack::m_41619_));
    }

    private NonNullList<ItemStack> listFor(int[] index) {
        for (NonNullList<ItemStack> list : compartments) {
            if (index[0] < list.size()) return list;
            index[0] -= list.size();
        }
        return null;
    }

    @Override
    public ItemStack m_8020_(int index) {
        int[] i = {index};
        NonNullList<ItemStack> list = listFor(i);
        return list == null ? ItemStack.f_41583_ : list.get(i[0]);
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        ItemStack stack = m_8020_(index);
        return stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41620_(count);
    }

    @Override
    public ItemStack m_8016_(int index) {
        ItemStack stack = m_8020_(index);
        m_6836_(index, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        int[] i = {index};
        NonNullList<ItemStack> list = listFor(i);
        if (list != null) list.set(i[0], stack);
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        // Minecraft accepts any player within 8 blocks of the owner while the owner is not
        // removed; here only the owner qualifies.
        return player == f_35978_ && !player.m_213877_();
    }

    @Override
    public void m_6211_() {
        compartments.forEach(list -> list.replaceAll(s -> ItemStack.f_41583_));
    }
}
