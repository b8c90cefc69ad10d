/*
 * Animates the abyssal dragon's Tabula model with ice dragon poses and adds a second head. On the
 * first init call it deep-copies the box subtree under Neck1, hangs the copy from a new wrapper
 * box on Neck1's parent, and records both subtrees in the same depth-first order. Each frame,
 * after the base animator poses the original chain, the clone chain copies those angles box by
 * box. The wrapper then follows Neck1's pivot, and the two necks are yawed apart by equal and
 * opposite amounts. The two chain lists are parallel and must keep the same length and order.
 */
package com.calbero.client;

import com.github.alexthe666.citadel.client.model.AdvancedModelBox;
import com.github.alexthe666.citadel.client.model.TabulaModel;
import com.github.alexthe666.citadel.client.model.basic.BasicModelPart;
import com.github.alexthe666.iceandfire.client.model.animator.DragonTabulaModelAnimator;
import com.github.alexthe666.iceandfire.client.model.util.DragonAnimationsLibrary;
import com.github.alexthe666.iceandfire.client.model.util.EnumDragonModelTypes;
import com.github.alexthe666.iceandfire.client.model.util.EnumDragonPoses;
import com.mojang.logging.LogUtils;
import com.calbero.entity.EntityAbyssalDragon;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

/**
 * 深渊魔龙自定义 Animator — 继承 DragonTabulaModelAnimator，使用冰龙姿势，
 * 并在 Neck1 旁镜像克隆出第二个头部。
 */
public class AbyssalDragonTabulaAnimator extends DragonTabulaModelAnimator<EntityAbyssalDragon> {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Holds Neck1 and every AdvancedModelBox below it in preorder; entry i pairs with entry i of
     * cloneChain.
     */
    private final List<AdvancedModelBox> origChain = new ArrayList<>();
    private final List<AdvancedModelBox> cloneChain = new ArrayList<>();
    private AdvancedModelBox origNeck;
    /**
     * A sibling of Neck1 placed at Neck1's pivot, so the copied neck inherits the parent's
     * transform but not Neck1's own rotation.
     */
    private AdvancedModelBox wrapper;
    private boolean built = false;
    /**
     * In radians, about 20 degrees. Neck1 turns by minus this and the wrapper by plus it, so the
     * two heads sit 0.7 rad apart around the posed yaw.
     */
    private static final float HEAD_SPLAY_YAW = 0.35f;

    public AbyssalDragonTabulaAnimator() {
        // Uses the ice dragon ground pose as the base. The arrays below set the walk, flight and
        // swim pose sets from ice dragon poses.
        super(DragonAnimationsLibrary.getModel(EnumDragonPoses.GROUND_POSE, EnumDragonModelTypes.ICE_DRAGON_MODEL));
        this.walkPoses = new TabulaModel[]{
                getModel(EnumDragonPoses.WALK1), getModel(EnumDragonPoses.WALK2),
                getModel(EnumDragonPoses.WALK3), getModel(EnumDragonPoses.WALK4)
        };
        this.flyPoses = new TabulaModel[]{
                getModel(EnumDragonPoses.FLIGHT1), getModel(EnumDragonPoses.FLIGHT2),
                getModel(EnumDragonPoses.FLIGHT3), getModel(EnumDragonPoses.FLIGHT4),
                getModel(EnumDragonPoses.FLIGHT5), getModel(EnumDragonPoses.FLIGHT6)
        };
        this.swimPoses = new TabulaModel[]{ // 游泳复用 walk 姿势
                getModel(EnumDragonPoses.WALK1), getModel(EnumDragonPoses.WALK2),
                getModel(EnumDragonPoses.WALK3), getModel(EnumDragonPoses.WALK4)
        };
    }

    /**
     * Every pose the constructor requests goes through here, so all of them come from the ice
     * dragon model type.
     */
    protected TabulaModel getModel(EnumDragonPoses pose) {
        return DragonAnimationsLibrary.getModel(pose, EnumDragonModelTypes.ICE_DRAGON_MODEL);
    }

    @Override
    public void init(TabulaModel model) {
        // super.init runs on every call; only the head construction after it happens once.
        super.init(model);
        if (built) return;
        // Set before the lookups, so a missing Neck1 or parent is logged once and never retried.
        // This also stops repeated init calls from attaching more wrappers.
        built = true;
        origNeck = model.getCube("Neck1");
        if (origNeck == null) {
            LOGGER.error("[calbero] init: 'Neck1' not found, cannot build mirrored head");
            return;
        }
        AdvancedModelBox parent = origNeck.getParent();
        if (parent == null) {
            LOGGER.error("[calbero] init: 'Neck1' has no parent, cannot build mirrored head");
            return;
        }
        // Attached to Neck1's parent rather than to Neck1, so Neck1's rotation does not carry into
        // the copy.
        wrapper = new AdvancedModelBox(model, "Neck1Mirror");
        // positions are set each frame in setRotationAngles from runtime Neck1 values.
        // Default positions given here so that if we're somehow never called, wrapper
        // still hangs at the right place.
        wrapper.rotationPointX = origNeck.rotationPointX;
        wrapper.rotationPointY = origNeck.rotationPointY;
        wrapper.rotationPointZ = origNeck.rotationPointZ;
        // also set the default pose so a reset to default keeps the wrapper at the neck.
        wrapper.defaultPositionX = wrapper.rotationPointX;
        wrapper.defaultPositionY = wrapper.rotationPointY;
        wrapper.defaultPositionZ = wrapper.rotationPointZ;
        parent.addChild(wrapper);

        // Deep-copy the neck subtree; both copies share the source Cube lists
        AdvancedModelBox cloneRoot = cloneTree(model, origNeck, "_mirror");
        // The wrapper already holds Neck1's pivot; zeroing the clone root keeps that offset from
        // being applied twice.
        cloneRoot.rotationPointX = 0f;
        cloneRoot.rotationPointY = 0f;
        cloneRoot.rotationPointZ = 0f;
        wrapper.addChild(cloneRoot);

        // Both walks visit AdvancedModelBox children in the same order cloneTree copied them, so
        // the indices line up one to one.
        collectSubtree(origNeck, origChain);
        collectSubtree(cloneRoot, cloneChain);
        for (int i = 0; i < origChain.size(); i++) {
            cloneChain.get(i).copyModelAngles(origChain.get(i));
            // Storing the copied angles as defaults means a reset to the default pose returns the
            // clone to the original's starting angles.
            cloneChain.get(i).updateDefaultPose();
        }
        LOGGER.info("[calbero] init: built mirrored second head ({} chain boxes)", cloneChain.size());
    }

    @Override
    public void setRotationAngles(TabulaModel model, EntityAbyssalDragon entity, float limbSwing,
            float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
            float scaleFactor) {
        // The base animator poses the original boxes first, so the copy below reads the angles set
        // for this frame.
        super.setRotationAngles(model, entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        // Skips the second head whenever init could not build it, such as when Neck1 or its parent
        // was missing.
        if (wrapper == null || origNeck == null || origChain.isEmpty()) return;

        wrapper.rotationPointX = origNeck.rotationPointX;
        wrapper.rotationPointY = origNeck.rotationPointY;
        wrapper.rotationPointZ = origNeck.rotationPointZ;

        for (int i = 0; i < origChain.size(); i++) {
            cloneChain.get(i).copyModelAngles(origChain.get(i));
            if (i == 0) {
                // clone root must sit at neck origin so it doesn't stack translations
                // on top of wrapper's offset.
                cloneChain.get(i).rotationPointX = 0f;
                cloneChain.get(i).rotationPointY = 0f;
                cloneChain.get(i).rotationPointZ = 0f;
            }
        }

        // The clone copied Neck1's angles before this subtraction, so it keeps the posed yaw. For
        // a posed yaw of 0.1, Neck1 ends at -0.25, and the wrapper's +0.35 wraps a clone root
        // still at 0.1.
        origNeck.rotateAngleY -= HEAD_SPLAY_YAW;
        wrapper.rotateAngleY = HEAD_SPLAY_YAW;
    }

    /**
     * Visits the box first, then recurses into each AdvancedModelBox child. Other part types, and
     * anything beneath them, are skipped.
     */
    private void collectSubtree(AdvancedModelBox box, List<AdvancedModelBox> out) {
        out.add(box);
        for (BasicModelPart child : box.childModels) {
            if (child instanceof AdvancedModelBox) {
                collectSubtree((AdvancedModelBox) child, out);
            }
        }
    }

    private AdvancedModelBox cloneTree(TabulaModel model, AdvancedModelBox source, String suffix) {
        // Copies one box and its AdvancedModelBox descendants recursively, giving each a suffixed
        // name, so Neck1 becomes Neck1_mirror.
        AdvancedModelBox clone = new AdvancedModelBox(model, source.boxName + suffix);
        // set the name field directly as well, so lookups with the suffix find it.
        clone.boxName = source.boxName + suffix;
        // Cube lists are referenced directly.
        clone.cubeList.addAll(source.cubeList);
        clone.textureOffsetX = source.textureOffsetX;
        clone.textureOffsetY = source.textureOffsetY;
        clone.setTextureOffset(source.textureOffsetX, source.textureOffsetY);
        // The texture size comes from the model, not from the source box.
        clone.setTexSize(model.texWidth, model.texHeight);
        clone.mirror = source.mirror;
        clone.showModel = source.showModel;
        clone.offsetX = source.offsetX;
        clone.offsetY = source.offsetY;
        clone.offsetZ = source.offsetZ;
        clone.scaleX = source.scaleX;
        clone.scaleY = source.scaleY;
        clone.scaleZ = source.scaleZ;
        clone.rotationPointX = source.rotationPointX;
        clone.rotationPointY = source.rotationPointY;
        clone.rotationPointZ = source.rotationPointZ;
        clone.rotateAngleX = source.rotateAngleX;
        clone.rotateAngleY = source.rotateAngleY;
        clone.rotateAngleZ = source.rotateAngleZ;
        for (BasicModelPart child
                : source.childModels) {
            // Dropping non-AdvancedModelBox children matches what collectSubtree visits, which
            // keeps the two chains parallel.
            if (child instanceof AdvancedModelBox) {
                clone.addChild(cloneTree(model, (AdvancedModelBox) child, suffix));
            }
        }
        return clone;
    }

}
