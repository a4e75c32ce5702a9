package com.example.examplemod;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@Mod(ExampleMod.MODID)
public class ExampleMod {
    public static final String MODID = "examplemod";

    public ExampleMod(IEventBus modEventBus, Dist dist) {
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        // A client crashes on an entity type without a renderer; the tornado's look is its particles.
        if (dist.isClient()) {
            modEventBus.addListener(EntityRenderersEvent.RegisterRenderers.class,
                    event -> event.registerEntityRenderer(ModEntities.TORNADO.get(), NoopRenderer::new));
        }
    }
}
