/*
 * Keeps a per-level list of temple origins that persists across saves. get loads or creates the
 * instance under DATA_NAME. DreadTempleFeature calls recordTemple after each build, and
 * nearestTemple answers distance lookups. Each origin is stored as X, Y and Z int entries inside a
 * Temples list.
 */
package com.calbero.world.feature;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persistent list of generated dread temple origins.
 */
public class DreadTempleSavedData extends SavedData {

    private static final String DATA_NAME = "calbero_dread_temples";

    private final List<BlockPos> temples = new ArrayList<>();

    /**
     * Returns the level's cached instance. On first access it reads the instance with load, or
     * creates an empty one when nothing has been saved yet.
     */
    public static DreadTempleSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                DreadTempleSavedData::load,
                DreadTempleSavedData::new,
                DATA_NAME);
    }

    private static DreadTempleSavedData load(CompoundTag tag) {
        DreadTempleSavedData data = new DreadTempleSavedData();
        // Duplicate positions in the stored list are dropped while loading.
        ListTag list = tag.m_128437_("Temples", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            BlockPos pos = new BlockPos(
                    entry.m_128451_("X"),
                    entry.m_128451_("Y"),
                    entry.m_128451_("Z"));
            if (!data.temples.contains(pos)) {
                data.temples.add(pos);
            }
        }
        return data;
    }

    public void recordTemple(BlockPos origin) {
        // Marks the data dirty so the new origin is written at the next save.
        if (temples.add(origin.m_7949_())) {
            m_77762_();
        }
    }

    /**
     * Scans every recorded origin and returns null when none exist. On a tie the earlier entry
     * wins, because only a strictly smaller distance replaces it.
     */
    public BlockPos nearestTemple(BlockPos from) {
        BlockPos nearest = null;
        double bestDist = Double.MAX_VALUE;
        for (BlockPos pos : temples) {
            double dist = pos.m_123331_(from);
            if (dist < bestDist) {
                bestDist = dist;
                nearest = pos;
            }
        }
        return nearest;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (BlockPos pos : temples) {
            CompoundTag entry = new CompoundTag();
            entry.m_128405_("X", pos.m_123341_());
            entry.m_128405_("Y", pos.m_123342_());
            entry.m_128405_("Z", pos.m_123343_());
            list.add(entry);
        }
        tag.m_128365_("Temples", list);
        return tag;
    }
}
