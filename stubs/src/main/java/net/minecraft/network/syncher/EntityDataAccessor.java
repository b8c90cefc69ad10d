// Stand-in for Minecraft's EntityDataAccessor: only the members calbero calls or overrides.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;

    public EntityDataAccessor(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
