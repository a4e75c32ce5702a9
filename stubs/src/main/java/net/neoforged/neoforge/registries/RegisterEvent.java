// Stand-in for NeoForge's RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.function.Supplier;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    public final LinkedHashMap<ResourceLocation, Object> registered = new LinkedHashMap<>();
    private final Registries.Key<?> registryKey;

    public RegisterEvent(Registries.Key<?> registryKey) {
        this.registryKey = registryKey;
    }

    public <T> void register(Registries.Key<T> key, ResourceLocation id, Supplier<T> value) {
        if (key.equals(registryKey)) {
            // A repeated id silently overwrites here, whereas the game's registry rejects a
            // duplicate key.
            registered.put(id, value.get());
        }
    }
}
