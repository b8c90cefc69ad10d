/*
 * Builds two static armor meshes on a 128x64 texture and passes the chosen one to ArmorModelBase.
 * The inner mesh holds only the six base humanoid parts, inflated by INNER_MODEL_OFFSET. The outer
 * mesh adds decorative children to those parts, so each piece follows its parent's pose. Both
 * meshes are built once, when the class loads, and every instance shares them.
 */
package com.calbero.client.model;

import com.github.alexthe666.iceandfire.client.model.armor.ArmorModelBase;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class GlacititeArmorModel extends ArmorModelBase {

    /**
     * Both meshes are built in static initializers. Every instance created with the same flag
     * therefore holds the same ModelPart, and a pose set on it by one instance is seen by all the
     * others.
     */
    private static final ModelPart INNER_MODEL = createModel(true);
    private static final ModelPart OUTER_MODEL = createModel(false);

    public GlacititeArmorModel(boolean inner) {
        super(inner ? INNER_MODEL : OUTER_MODEL);
    }

    private static ModelPart createModel(boolean inner) {
        // The decorative layers below add 0.01 or 0.05 to this value, so they inflate slightly
        // more than the base cubes they cover.
        float deform = inner ? INNER_MODEL_OFFSET : OUTER_MODEL_OFFSET;
        CubeDeformation def = new CubeDeformation(deform);
        // Only the cloak uses this deformation; every other cube is inflated.
        CubeDeformation none = CubeDeformation.f_171458_;

        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition head = root.m_171599_("head",
                CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171488_(-4.0F, -8.0F, -4.0F, 8, 8, 8, def),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The hat part is added with no cubes, so it draws nothing.
        root.m_171599_("hat",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_().m_171514_(16, 16)
                        .m_171488_(-4.0F, 0.0F, -2.0F, 8, 12, 4, def),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition rightArm = root.m_171599_("right_arm",
                CubeListBuilder.m_171558_().m_171514_(40, 16)
                        .m_171488_(-2.5F, -2.0F, -2.0F, 3, 12, 4, def),
                PartPose.m_171423_(-5.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.10000736F));

        // The left arm reuses the right arm's texture origin (40,16) and adds an m_171480_ call.
        // Its box spans x -0.5 to 2.5, which mirrors the right arm's -2.5 to 0.5. Its pivot at x 5
        // and its roll of -0.10000736 also mirror the right arm.
        PartDefinition leftArm = root.m_171599_("left_arm",
                CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_()
                        .m_171488_(-0.5F, -2.0F, -2.0F, 3, 12, 4, def),
                PartPose.m_171423_(5.0F, 2.0F, 0.0F, 0.0F, 0.0F, -0.10000736F));

        // Both legs pivot at y 12, 1.9 to either side of centre, with z 0.1.
        PartDefinition rightLeg = root.m_171599_("right_leg",
                CubeListBuilder.m_171558_().m_171514_(0, 16)
                        .m_171488_(-2.0F, 0.0F, -2.0F, 4, 12, 4, def),
                PartPose.m_171419_(-1.9F, 12.0F, 0.1F));

        PartDefinition leftLeg = root.m_171599_("left_leg",
                CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_()
                        .m_171488_(-2.0F, 0.0F, -2.0F, 4, 12, 4, def),
                PartPose.m_171419_(1.9F, 12.0F, 0.1F));

        // Decoration is added only to the outer mesh. Each piece is a child of a base part, so its
        // offsets are relative to that parent and it moves with it.
        if (!inner) {
            // The piece starts at y -12.5 and is shifted 1 down, so it spans -11.5 to 0.5. That
            // reaches 3.5 units above the head cube, which spans -8 to 0.
            head.m_171599_("headware",
                    CubeListBuilder.m_171558_().m_171514_(58, 0)
                            .m_171488_(-4.5F, -12.5F, -4.5F, 9, 13, 9, new CubeDeformation(deform + 0.01F)),
                    PartPose.m_171419_(0.0F, 1.0F, 0.0F));

            PartDefinition chestplate = body.m_171599_("chestplate",
                    CubeListBuilder.m_171558_().m_171514_(1, 32)
                            .m_171488_(-4.5F, -0.3F, -2.5F, 9, 12, 5, new CubeDeformation(deform + 0.01F)),
                    PartPose.m_171419_(0.0F, 0.1F, 0.0F));

            // The necklace is a child of the chestplate and uses deform + 0.05 instead of + 0.01,
            // so it inflates past the chestplate it overlaps. It is also tilted 0.03211406 about
            // X.
            chestplate.m_171599_("necklace",
                    CubeListBuilder.m_171558_().m_171514_(1, 52)
                            .m_171488_(-4.5F, -0.3F, -2.8F, 9, 7, 5, new CubeDeformation(deform + 0.05F)),
                    PartPose.m_171423_(0.0F, 0.1F, 0.0F, 0.03211406F, 0.0F, 0.0F));

            body.m_171599_("cloak",
                    CubeListBuilder.m_171558_().m_171514_(81, 37)
                            .m_171488_(-4.5F, 0.0F, 2.3F, 9, 21, 1, none),
                    PartPose.m_171423_(0.0F, 0.1F, 0.0F, 0.045553092F, 0.0F, 0.0F));

            rightArm.m_171599_("sleeve_right",
                    CubeListBuilder.m_171558_().m_171514_(36, 33)
                            .m_171488_(-4.5F, -2.1F, -2.4F, 5, 6, 5, new CubeDeformation(deform + 0.01F)),
                    PartPose.m_171419_(0.5F, -0.1F, 0.0F));

            leftArm.m_171599_("sleeve_left",
                    CubeListBuilder.m_171558_().m_171514_(36, 33).m_171480_()
                            .m_171488_(-0.5F, -2.1F, -2.4F, 5, 6, 5, new CubeDeformation(deform + 0.01F)),
                    PartPose.m_171419_(-0.5F, -0.1F, 0.0F));

            // Both robe pieces use UV (58,33), but here the right one calls m_171480_ and the left
            // does not, the opposite of the legs.
            rightLeg.m_171599_("robe_lower_right",
                    CubeListBuilder.m_171558_().m_171514_(58, 33).m_171480_()
                            .m_171488_(-2.1F, 0.0F, -2.5F, 4, 7, 5, new CubeDeformation(deform + 0.01F)),
                    PartPose.m_171419_(0.0F, -0.2F, 0.0F));

            leftLeg.m_171599_("robe_lower_left",
                    CubeListBuilder.m_171558_().m_171514_(58, 33)
                            .m_171488_(-1.9F, 0.0F, -2.5F, 4, 7, 5, new CubeDeformation(deform + 0.01F)),
                    PartPose.m_171419_(0.0F, -0.2F, 0.0F));
        }

        // All texture offsets above must fit inside 128x64. For example, the cloak at (81,37),
        // with size 9x21x1, covers u up to 81+2*(1+9)=101 and v up to 37+(1+21)=59.
        return LayerDefinition.m_171565_(mesh, 128, 64).m_171564_();
    }
}
