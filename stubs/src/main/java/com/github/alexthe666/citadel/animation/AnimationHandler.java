// Stand-in for Citadel's AnimationHandler: only the members calbero calls or overrides.
package com.github.alexthe666.citadel.animation;

import net.minecraft.world.entity.Entity;

public enum AnimationHandler {
    INSTANCE;

    /** Starts the animation on the entity from tick 0 (the client copy is the same object here). */
    public <T extends Entity & IAnimatedEntity> void sendAnimationMessage(T entity, Animation animation) {
        entity.setAnimation(animation);
        entity.setAnimationTick(0);
    }

    /** Advances the entity's animation tick and ends the animation after its duration. */
    public <T extends Entity & IAnimatedEntity> void updateAnimations(T entity) {
        if (entity.getAnimation() == null) {
            entity.setAnimation(IAnimatedEntity.NO_ANIMATION);
        }
        if (entity.getAnimation() != IAnimatedEntity.NO_ANIMATION) {
            entity.setAnimationTick(entity.getAnimationTick() + 1);
            if (entity.getAnimationTick() >= entity.getAnimation().getDuration()) {
                entity.setAnimation(IAnimatedEntity.NO_ANIMATION);
                entity.setAnimationTick(0);
            }
        }
    }
}
