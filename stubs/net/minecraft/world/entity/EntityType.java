// Stand-in for EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class EntityType<T extends Entity> {
    /**
     * A null factory makes m_20615_ throw here; Minecraft's player type returns null.
     */
    public static final EntityType<Player> f_20532_ = new EntityType<>(null, 0.6F, 1.8F);
    final EntityFactory<T> factory;
    final float width, height;
    EntityType(EntityFactory<T> factory, float width, float height) { this.factory = factory; this.width = width; this.height = height; }
    public T m_20615_(Level level) { return factory.m_20721_(this, level); }

    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        final EntityFactory<T> factory;
        float width, height;
        Builder(EntityFactory<T> factory) { this.factory = factory; }
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        /**
         * The id is ignored here.
         */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height); }
    }
}
