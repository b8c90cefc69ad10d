// Stand-in for Minecraft's SimpleContainer: only the members calbero calls or overrides.
package net.minecraft.world;

import java.util.Arrays;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) {
        this.items = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    public SimpleContainer(ItemStack... stacks) {
        this(stacks.length);
        for (int i = 0; i < stacks.length; i++) items.set(i, stacks[i]);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        ItemStack removed = ContainerHelper.m_18969_(items, index, count);
        if (!removed.m_41619_()) m_6596_();
        return removed;
    }

    @Override
    public ItemStack m_8016_(int index) {
        return ContainerHelper.m_18966_(items, index);
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        items.set(index, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    /**
     * setChanged does nothing in this stub, unlike Minecraft's SimpleContainer, which notifies its
     * registered listeners.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        items.clear();
        m_6596_();
    }

    @Override
    public String toString() {
        return Arrays.toString(items.toArray());
    }
}
