// Stand-in for Minecraft's LevelHeightAccessor: only the members calbero calls or overrides.
package net.minecraft.world.level;

// The build height range: from m_141937_ (lowest y) up to m_151558_ (exclusive).
public interface LevelHeightAccessor {
    int m_141937_();

    int m_151558_();
}
