// Stand-in for Minecraft's EntityModel: only the members calbero calls or overrides.
package net.minecraft.client.model;

// T is left unbounded so models may also declare an m_6973_(Entity, ...) overload.
public abstract class EntityModel<T> extends Model {
    public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch);
}
