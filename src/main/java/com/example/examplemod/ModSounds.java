/*
 * Registers the tornado's sound events in the mod's namespace through a deferred register that
 * ExampleMod attaches to the mod bus.
 */
package com.example.examplemod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, ExampleMod.MODID);

    /**
     * The registry name and the event's own location use the same id, and a variable-range event's
     * hearing distance grows with the volume it is played at.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> TORNADO_ROAR = SOUND_EVENTS.register("tornado_roar",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(ExampleMod.MODID, "tornado_roar")));
    public static final DeferredHolder<SoundEvent, SoundEvent> TORNADO_SIREN = SOUND_EVENTS.register("tornado_siren",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(ExampleMod.MODID, "tornado_siren")));
}
