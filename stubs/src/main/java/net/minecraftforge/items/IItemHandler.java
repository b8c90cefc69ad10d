// Stand-in for Forge's IItemHandler: only the members calbero calls or overrides.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

/** Slot access for automation (hoppers); insert returns what did not fit, extract what was taken. */
public interface IItemHandler {
    int getSlots();

    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    ItemStack extractItem(int slot, int amount, boolean simulate);
}
