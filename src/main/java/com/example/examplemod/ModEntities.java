/*
 * Registers the tornado entity type, in the MISC category, under the mod's namespace through a
 * deferred register that ExampleMod binds to the mod bus.
 */
package com.example.examplemod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, ExampleMod.MODID);

    /**
     * TORNADO.get() works only after the entity-type RegisterEvent has fired on that bus.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<TornadoEntity>> TORNADO = ENTITY_TYPES.register("tornado",
            () -> EntityType.Builder.of(TornadoEntity::new, MobCategory.MISC).build("tornado"));
}
