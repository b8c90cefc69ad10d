// Stand-in for Minecraft's EntityType: only the members calbero calls or overrides.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    /**
     * The game builds items with a factory, so creating one gives an ItemEntity there but null
     * here. The game also gives items a tracking range of 6 and players 32, not the 5 used here.
     */
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(null, 0.25F, 0.25F, false, "item");
    public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6F, 1.8F, false, "player");

    private final EntityFactory<T> factory;
    public final float width;
    public final float height;
    public final boolean fireImmune;
    public final String name;
    /** How far away, in chunks, players see (track) entities of this type. */
    public final int trackingRange;
    /** Default attributes, put here by EntityAttributeCreationEvent and its modification event. */
    public AttributeSupplier defaultAttributes;

    EntityType(EntityFactory<T> factory, float width, float height, boolean fireImmune, String name) {
        this(factory, width, height, fireImmune, name, 5);
    }

    EntityType(EntityFactory<T> factory, float width, float height, boolean fireImmune, String name, int trackingRange) {
        this.trackingRange = trackingRange;
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.name = name;
    }

    public static Optional<EntityType<?>> m_20632_(String id) {
        ResourceLocation key = ResourceLocation.m_135820_(id);
        return key == null ? Optional.empty() : Optional.ofNullable(ForgeRegistries.ENTITY_TYPES.getValue(key));
    }

    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean fireImmune;
        private int trackingRange = 5;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is dropped here, while the game's builder keeps it on the type it builds.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20719_() {
            this.fireImmune = true;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.trackingRange = range;
            return this;
        }

        public Builder<T> setTrackingRange(int range) {
            return m_20702_(range);
        }

        /** Typed by its target, as factories given as overloaded constructors infer T as Entity. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <E extends T> EntityType<E> m_20712_(String name) {
            return new EntityType(factory, width, height, fireImmune, name, trackingRange);
        }
    }
}
