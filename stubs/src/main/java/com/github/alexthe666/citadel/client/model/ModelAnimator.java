// Stand-in for Citadel's ModelAnimator: only the members calbero calls or overrides.
package com.github.alexthe666.citadel.client.model;

import com.github.alexthe666.citadel.animation.Animation;
import com.github.alexthe666.citadel.animation.IAnimatedEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Keyframes of one animation: each keyframe's pose (rotations and moves per box) is blended
// linearly from the previous keyframe's pose over its ticks, and added to the boxes.
public class ModelAnimator {
    private IAnimatedEntity entity;
    private boolean correctAnimation;
    private int prevTempTick;
    private int tempTick;
    private Map<AdvancedModelBox, float[]> prevPose = new HashMap<>();
    private Map<AdvancedModelBox, float[]> pose = new HashMap<>();

    public void update(IAnimatedEntity entity) {
        this.entity = entity;
        this.tempTick = 0;
        this.prevTempTick = 0;
        this.correctAnimation = false;
        prevPose.clear();
        pose.clear();
    }

    public boolean setAnimation(Animation animation) {
        tempTick = 0;
        prevTempTick = 0;
        prevPose.clear();
        pose.clear();
        correctAnimation = entity != null && entity.getAnimation() == animation;
        return correctAnimation;
    }

    public void startKeyframe(int duration) {
        if (correctAnimation) {
            prevTempTick = tempTick;
            tempTick += duration;
        }
    }

    private float[] entry(AdvancedModelBox box) {
        return pose.computeIfAbsent(box, b -> new float[6]);
    }

    public void rotate(AdvancedModelBox box, float x, float y, float z) {
        if (correctAnimation) {
            float[] e = entry(box);
            e[0] += x;
            e[1] += y;
            e[2] += z;
        }
    }

    public void move(AdvancedModelBox box, float x, float y, float z) {
        if (correctAnimation) {
            float[] e = entry(box);
            e[3] += x;
            e[4] += y;
            e[5] += z;
        }
    }

    public void endKeyframe() {
        if (!correctAnimation) {
            return;
        }
        int tick = entity.getAnimationTick();
        if (tick >= prevTempTick && tick < tempTick) {
            // Blends linearly over whole ticks, unlike Citadel's animator, which eases the blend
            // along a sine curve and adds the partial tick.
            float t = (tick - prevTempTick) / (float) (tempTick - prevTempTick);
            Set<AdvancedModelBox> all = new HashSet<>(prevPose.keySet());
            all.addAll(pose.keySet());
            for (AdvancedModelBox box : all) {
                float[] from = prevPose.getOrDefault(box, new float[6]);
                float[] to = pose.getOrDefault(box, new float[6]);
                float[] v = new float[6];
                for (int i = 0; i < 6; i++) {
                    v[i] = from[i] + (to[i] - from[i]) * t;
                }
                box.rotateAngleX += v[0];
                box.rotateAngleY += v[1];
                box.rotateAngleZ += v[2];
                box.rotationPointX += v[3];
                box.rotationPointY += v[4];
                box.rotationPointZ += v[5];
            }
        }
        prevPose = pose;
        pose = new HashMap<>();
    }
}
