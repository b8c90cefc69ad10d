// Stand-in for Minecraft's Mth: only the members calbero calls or overrides.
package net.minecraft.util;

import net.minecraft.core.Vec3i;

public final class Mth {
    /**
     * Uses exact Math.sin, where the game reads a lookup table, so results can differ slightly.
     */
    public static float m_14031_(float rad) {
        return (float) Math.sin(rad);
    }

    public static float m_14089_(float rad) {
        return (float) Math.cos(rad);
    }

    public static float m_14116_(float v) {
        return (float) Math.sqrt(v);
    }

    public static int m_14107_(double v) {
        return (int) Math.floor(v);
    }

    public static int m_14167_(double v) {
        return (int) Math.ceil(v);
    }

    public static int m_14045_(int v, int min, int max) {
        return Math.min(Math.max(v, min), max);
    }

    public static float m_14036_(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    public static double m_14008_(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    public static double m_144952_(double v) {
        return v * v;
    }

    // the same angle in degrees, within [-180, 180)
    public static float m_14177_(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static double m_14139_(double t, double a, double b) {
        return a + t * (b - a);
    }

    // maps v from [fromMin, fromMax] onto [toMin, toMax], clamped at both ends
    public static double m_144914_(double v, double fromMin, double fromMax, double toMin, double toMax) {
        double t = (v - fromMin) / (fromMax - fromMin);
        return t < 0 ? toMin : t > 1 ? toMax : m_14139_(t, toMin, toMax);
    }

    // a stable per-position seed mixing the three coordinates
    public static long m_14057_(Vec3i pos) {
        // Mixes the coordinates differently from the game, so per-position seeds do not match the
        // game's.
        long h = pos.m_123341_() * 0x9E3779B97F4A7C15L ^ pos.m_123342_() * 0xC2B2AE3D27D4EB4FL
                ^ pos.m_123343_() * 0x165667B19E3779F9L;
        return h ^ (h >>> 29);
    }
}
