// Stand-in for Minecraft's Camera: only the members calbero calls or overrides.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 position = Vec3.f_82478_;
    public float xRot;
    public float yRot;

    public Vec3 m_90583_() {
        return position;
    }

    public float m_90589_() {
        return xRot;
    }

    public float m_90590_() {
        return yRot;
    }
}
