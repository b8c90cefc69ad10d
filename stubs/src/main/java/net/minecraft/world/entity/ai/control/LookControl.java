// Stand-in for Minecraft's LookControl: only the members calbero calls or overrides.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns the mob's head toward the point it is told to look at. */
public class LookControl {
    protected final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float yMax, float xMax) {
        m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMax, xMax);
    }

    public void m_24950_(double x, double y, double z, float yMax, float xMax) {
        double dx = x - mob.m_20185_(), dy = y - mob.m_20188_(), dz = z - mob.m_20189_();
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * (180F / Math.PI));
        mob.m_5616_(mob.m_6080_() + Mth.m_14036_(Mth.m_14177_(yaw - mob.m_6080_()), -yMax, yMax));
        mob.m_146926_(mob.m_146909_() + Mth.m_14036_(Mth.m_14177_(pitch - mob.m_146909_()), -xMax, xMax));
    }
}
