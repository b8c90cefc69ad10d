// Stand-in for Forge's SidedInvWrapper: only the members calbero calls or overrides.
package net.minecraftforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

/** The slots a container offers to one side, with its own insert/take rules for that side. */
public class SidedInvWrapper implements IItemHandler {
    private final WorldlyContainer inv;
    private final Direction side;

    public SidedInvWrapper(WorldlyContainer inv, Direction side) {
        this.inv = inv;
        this.side = side;
    }

    private int slot(int index) {
        // An index past the side's slot array throws ArrayIndexOutOfBoundsException here, whereas
        // Forge's wrapper maps it to no slot, so its insert returns the stack unchanged and its
        // extract returns an empty stack.
        return inv.m_7071_(side)[index];
    }

    @Override
    public int getSlots() {
        return inv.m_7071_(side).length;
    }

    @Override
    public ItemStack insertItem(int index, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        int s = slot(index);
        if (!inv.m_7155_(s, stack, side)) return stack;
        ItemStack existing = inv.m_8020_(s);
        if (!existing.m_41619_() && !ItemStack.m_150942_(existing, stack)) return stack;
        int room = stack.m_41741_() - (existing.m_41619_() ? 0 : existing.m_41613_());
        int moved = Math.min(room, stack.m_41613_());
        if (moved <= 0) return stack;
        if (!simulate) {
            ItemStack placed = stack.m_41777_();
            placed.m_41764_(moved + (existing.m_41619_() ? 0 : existing.m_41613_()));
            inv.m_6836_(s, placed);
        }
        if (moved == stack.m_41613_()) return ItemStack.f_41583_;
        ItemStack rest = stack.m_41777_();
        rest.m_41774_(moved);
        return rest;
    }

    @Override
    public ItemStack extractItem(int index, int amount, boolean simulate) {
        int s = slot(index);
        ItemStack existing = inv.m_8020_(s);
        if (amount <= 0 || existing.m_41619_() || !inv.m_7157_(s, existing, side)) return ItemStack.f_41583_;
        int taken = Math.min(amount, existing.m_41613_());
        ItemStack out = existing.m_41777_();
        out.m_41764_(taken);
        if (!simulate) {
            ItemStack rest = existing.m_41777_();
            rest.m_41774_(taken);
            inv.m_6836_(s, rest.m_41619_() ? ItemStack.f_41583_ : rest);
        }
        return out;
    }
}
