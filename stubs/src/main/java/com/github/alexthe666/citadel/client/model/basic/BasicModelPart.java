// Stand-in for Citadel's BasicModelPart: only the members calbero calls or overrides.
package com.github.alexthe666.citadel.client.model.basic;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

// A model part as plain data: pose, cubes ({x, y, z, w, h, d} each) and children.
public class BasicModelPart {
    public float rotationPointX;
    public float rotationPointY;
    public float rotationPointZ;
    public float rotateAngleX;
    public float rotateAngleY;
    public float rotateAngleZ;
    public int textureOffsetX;
    public int textureOffsetY;
    public float textureWidth = 64.0F;
    public float textureHeight = 32.0F;
    public boolean mirror;
    public boolean showModel = true;
    public final List<float[]> cubeList = new ArrayList<>();
    public final List<BasicModelPart> childModels = new ArrayList<>();

    public void setPos(float x, float y, float z) {
        rotationPointX = x;
        rotationPointY = y;
        rotationPointZ = z;
    }

    public BasicModelPart setTextureOffset(int u, int v) {
        textureOffsetX = u;
        textureOffsetY = v;
        return this;
    }

    public BasicModelPart setTexSize(int width, int height) {
        textureWidth = width;
        textureHeight = height;
        return this;
    }

    public void addChild(BasicModelPart child) {
        childModels.add(child);
    }

    // Draws nothing.
    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red,
            float green, float blue, float alpha) {
    }
}
