// Stand-in for Citadel's AdvancedModelBox: only the members calbero calls or overrides.
package com.github.alexthe666.citadel.client.model;

import com.github.alexthe666.citadel.client.model.basic.BasicModelPart;

public class AdvancedModelBox extends BasicModelPart {
    public String boxName;
    public float defaultRotationX;
    public float defaultRotationY;
    public float defaultRotationZ;
    public float defaultPositionX;
    public float defaultPositionY;
    public float defaultPositionZ;
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float scaleZ = 1.0F;
    public boolean invisible;
    private AdvancedModelBox parent;

    // The box joins its model's part list, so resetToDefaultPose reaches it.
    public AdvancedModelBox(AdvancedEntityModel<?> model, String name) {
        this.boxName = name;
        if (model != null) {
            setTexSize(model.texWidth, model.texHeight);
            model.boxes.add(this);
        }
    }

    @Override
    public void addChild(BasicModelPart child) {
        super.addChild(child);
        if (child instanceof AdvancedModelBox box) {
            box.parent = this;
        }
    }

    public AdvancedModelBox getParent() {
        return parent;
    }

    public void updateDefaultPose() {
        defaultRotationX = rotateAngleX;
        defaultRotationY = rotateAngleY;
        defaultRotationZ = rotateAngleZ;
        defaultPositionX = rotationPointX;
        defaultPositionY = rotationPointY;
        defaultPositionZ = rotationPointZ;
    }

    public void resetToDefaultPose() {
        rotateAngleX = defaultRotationX;
        rotateAngleY = defaultRotationY;
        rotateAngleZ = defaultRotationZ;
        rotationPointX = defaultPositionX;
        rotationPointY = defaultPositionY;
        rotationPointZ = defaultPositionZ;
    }

    public void copyModelAngles(AdvancedModelBox source) {
        rotateAngleX = source.rotateAngleX;
        rotateAngleY = source.rotateAngleY;
        rotateAngleZ = source.rotateAngleZ;
    }
}
