// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;

public final class Registries {
    public static final Key<SoundEvent> SOUND_EVENT = new Key<>("sound_event");
    public static final Key<EntityType<?>> ENTITY_TYPE = new Key<>("entity_type");

    /**
     * A named record, not Minecraft's ResourceKey.
     */
    public record Key<T>(String name) {
    }
}
