// Stand-in for Ice and Fire's EntityDataProvider: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity.props;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;

import java.util.Map;
import java.util.WeakHashMap;

/** Ice and Fire's per-entity data, attached to an entity on first use. */
public class EntityDataProvider {
    private static final Map<Entity, EntityData> DATA = new WeakHashMap<>();

    public static LazyOptional<EntityData> getCapability(Entity entity) {
        EntityData data = DATA.computeIfAbsent(entity, e -> new EntityData());
        return LazyOptional.of(() -> data);
    }

    /** Ticked for every living entity from Ice and Fire's LivingTickEvent listener. */
    public static void tick(LivingEntity entity) {
        EntityData data = DATA.get(entity);
        if (data != null) {
            data.frozenData.tickFrozen(entity);
        }
    }
}
