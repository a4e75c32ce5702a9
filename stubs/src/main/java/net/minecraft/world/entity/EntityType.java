// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(EntityFactory<T> factory) {
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = new EntityType<>(FallingBlockEntity::new);
    public static final EntityType<LivingEntity> PIG = new EntityType<>(LivingEntity::new);
    public static final EntityType<Player> PLAYER = new EntityType<>(Player::new);

    /**
     * Never returns null, while Minecraft's can.
     */
    public T create(Level level) {
        return factory.create(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public record Builder<T extends Entity>(EntityFactory<T> factory) {
        /**
         * Drops the category, which Minecraft keeps.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        /**
         * Drops the id.
         */
        public EntityType<T> build(String id) {
            return new EntityType<>(factory);
        }
    }
}
