// Stand-in for Minecraft's SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.HashMap;

public class SynchedEntityData {
    private static int nextId;
    private final HashMap<EntityDataAccessor<?>, Object> values = new HashMap<>();

    /**
     * Ignores the owner class and counts globally, where Minecraft numbers ids per class.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializers.Serializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        return (T) values.get(key);
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        values.put(key, value);
    }

    public static class Builder {
        private final SynchedEntityData data = new SynchedEntityData();

        public <T> void define(EntityDataAccessor<T> key, T value) {
            data.set(key, value);
        }

        public SynchedEntityData build() {
            return data;
        }
    }
}
