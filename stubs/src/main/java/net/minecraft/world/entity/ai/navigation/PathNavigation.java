// Stand-in for Minecraft's PathNavigation: only the members calbero calls or overrides.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Pathfinding stays plain: the navigation stores its target. */
public class PathNavigation {
    @Nullable
    private Vec3 target;

    public PathNavigation(Mob mob) {
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public void m_26573_() {
        this.target = null;
    }

    @Nullable
    public Vec3 getTarget() {
        return target;
    }
}
