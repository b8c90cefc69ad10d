// Stand-in for Minecraft's ServerLevelAccessor: only the members calbero calls or overrides.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel m_6018_();

    boolean m_7967_(Entity entity);
}
