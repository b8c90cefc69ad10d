/*
 * Holds the Dread Land dimension id and a static test that compares a level's dimension against
 * it; the private constructor keeps the class from being instantiated.
 */
package com.calbero.world;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

/**
 * Constants and helpers for the Dread Land dimension.
 */
public final class DreadLand {

    /** Registry id of the Dread Land dimension. */
    public static final ResourceLocation DIMENSION_ID = new ResourceLocation("calbero", "dread_land");

    private DreadLand() {}

    /** True only for levels that are running inside the Dread Land dimension. */
    public static boolean isDreadLand(LevelReader level) {
        // Any LevelReader that is not a Level gives false without its dimension being read; for a
        // Level, the id reached through m_46472_().m_135782_() must equal DIMENSION_ID exactly.
        return level instanceof Level world && world.m_46472_().m_135782_().equals(DIMENSION_ID);
    }
}
