// Stand-in for Minecraft's PlayerModel: only the members calbero calls or overrides.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    private final ModelPart f_103380_;
    public final boolean slim;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        this.slim = slim;
        this.f_103380_ = root.m_171324_("cloak");
    }

    public static MeshDefinition createMesh() {
        MeshDefinition mesh = HumanoidModel.createMesh();
        // Adds only a cubeless cloak; the game's mesh also adds ears, sleeves, jacket and pants.
        mesh.m_171576_().m_171599_("cloak", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        return mesh;
    }
}
