// Stand-in for Minecraft's SavedData: only the members calbero calls or overrides.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    public abstract CompoundTag m_7176_(CompoundTag tag);

    // Marks the data for saving; nothing is written to disk here.
    public void m_77762_() {
    }
}
