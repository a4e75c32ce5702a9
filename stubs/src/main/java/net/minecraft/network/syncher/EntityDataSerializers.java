// Stand-in for Minecraft's EntityDataSerializers.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final Serializer<Integer> INT = new Serializer<>();

    /**
     * An empty marker, unlike Minecraft's.
     */
    public static final class Serializer<T> {
    }
}
