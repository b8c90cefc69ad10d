// Stand-in for Minecraft's SynchedEntityData: only the members calbero calls or overrides.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

// an entity's synced values by accessor; ids are handed out per class, counting on from the superclass
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Entity entity;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        // There is no cap here; Minecraft rejects ids above 254.
        int id = nextId(owner);
        NEXT_ID.put(owner, id + 1);
        return new EntityDataAccessor<>(id);
    }

    private static int nextId(Class<?> c) {
        if (c == null || c == Object.class) return 0;
        Integer own = NEXT_ID.get(c);
        return own != null ? own : nextId(c.getSuperclass());
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate id value for " + key.getId() + " on " + entity);
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Unknown data item " + key.getId() + " on " + entity);
        return (T) values.get(key);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        // Minecraft also marks a changed value dirty and calls the entity's onSyncedDataUpdated;
        // this stub only stores the value.
        m_135370_(key);
        values.put(key, value);
    }
}
