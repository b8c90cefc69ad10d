// Stand-in for Ice and Fire's HomePosition: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity.util;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/** A dragon's home: a block position and the id of the dimension it lies in. */
public class HomePosition {
    private final BlockPos position;
    private final String dimension;

    public HomePosition(BlockPos position, Level level) {
        this(position, level.m_46472_().m_135782_().toString());
    }

    private HomePosition(BlockPos position, String dimension) {
        this.position = position;
        this.dimension = dimension;
    }

    public BlockPos getPosition() {
        return position;
    }

    public String getDimension() {
        return dimension;
    }

    public void write(CompoundTag tag) {
        tag.m_128356_("HomeAreaPos", position.m_121878_());
        tag.m_128359_("HomeDimension", dimension);
    }

    public static HomePosition read(CompoundTag tag) {
        if (!tag.m_128441_("HomeAreaPos")) {
            return null;
        }
        return new HomePosition(BlockPos.m_122022_(tag.m_128454_("HomeAreaPos")), tag.m_128461_("HomeDimension"));
    }
}
