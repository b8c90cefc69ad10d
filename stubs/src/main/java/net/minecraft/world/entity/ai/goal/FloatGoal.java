// Stand-in for Minecraft's FloatGoal: only the members calbero calls or overrides.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Keeps a mob swimming up while it is in water. */
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        return mob.m_20069_();
    }

    @Override
    public void m_8037_() {
        mob.m_20321_(false);
    }
}
