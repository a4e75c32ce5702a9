// Stand-in for the loader and the game: starts the mod as NeoForge does, then ticks a tornado on a
// server and a client.
package example;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.ModEntities;
import com.example.examplemod.TornadoEntity;
import java.util.TreeMap;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ExampleGame {
    public static IEventBus startMod(Dist dist) {
        IEventBus modBus = BusBuilder.builder().build();
        new ExampleMod(modBus, dist);
        // Posts only these two registry events, to this bus alone, where NeoForge fires one for
        // every registry.
        modBus.post(new RegisterEvent(Registries.ENTITY_TYPE));
        modBus.post(new RegisterEvent(Registries.SOUND_EVENT));
        return modBus;
    }

    /** Grass on dirt on stone over bedrock, the surface at y 65, and a tree at 2, 2. */
    public static Level buildWorld(int radius) {
        Level level = new Level(false);
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = 60; y <= 64; y++) {
                    level.setBlockAndUpdate(new BlockPos(x, y, z), y == 60 ? Blocks.BEDROCK : y < 63 ? Blocks.STONE : y == 63 ? Blocks.DIRT : Blocks.GRASS_BLOCK);
                }
            }
        }
        for (int i = 0; i < 27; i++) {
            level.setBlockAndUpdate(new BlockPos(1 + i % 3, 68 + i / 9, 1 + i / 3 % 3), Blocks.OAK_LEAVES);
        }
        for (int y = 65; y < 70; y++) {
            level.setBlockAndUpdate(new BlockPos(2, y, 2), Blocks.OAK_LOG);
        }
        return level;
    }

    /** What /summon examplemod:tornado x y z {Tier:tier} does. */
    public static TornadoEntity summon(Level level, double x, double y, double z, int tier) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("Tier", tier);
        TornadoEntity tornado = spawn(level, ModEntities.TORNADO.get(), x, y, z);
        // Loads the tag after the entity joins the level, while /summon loads it before adding the
        // entity.
        tornado.load(tag);
        return tornado;
    }

    public static <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level);
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    public static void main(String[] args) {
        int tier = Integer.parseInt(args[0]), ticks = Integer.parseInt(args[1]);
        IEventBus modBus = startMod(Dist.CLIENT);
        Level server = buildWorld(64), client = new Level(true);
        TornadoEntity tornado = summon(server, 0.5, 65, 0.5, tier), seen = summon(client, 0.5, 65, 0.5, tier);
        Entity pig = spawn(server, EntityType.PIG, 8.5, 65, 0.5);
        Player player = spawn(server, EntityType.PLAYER, -6.5, 65, 0.5);
        player.creative = true;
        Minecraft.getInstance().player = spawn(client, EntityType.PLAYER, 30.5, 65, 0.5);
        for (int i = 0; i <= ticks; i++) {
            if (i > 0) {
                // The client tornado was summoned separately, and nothing copies state between the
                // two levels as Minecraft's network would.
                server.tick();
                client.tick();
            }
            if (i % 50 == 0) {
                System.out.printf("tick %d: tornado at %s, pig at %s, creative player at %s%n", i, tornado.position(), pig.position(), player.position());
            }
        }
        System.out.printf("blocks ripped up: %d, saved Tier: %d%n", server.entities.stream().filter(e -> e instanceof FallingBlockEntity).count(), tornado.saveWithoutId(new CompoundTag()).getInt("Tier"));
        TreeMap<String, Integer> particles = new TreeMap<>();
        client.particles.forEach(p -> particles.merge(p.toString(), 1, Integer::sum));
        System.out.println("client particles: " + particles);
        client.sounds.forEach(s -> System.out.printf("  sound %s at %s%n", s.sound().location(), s.pos()));
        for (int distance = 500; distance <= 2000; distance += 500) {
            System.out.printf("  renders at %d blocks: %b%n", distance, seen.shouldRenderAtSqrDistance((double) distance * distance));
        }
        EntityRendererProvider<?> renderer = modBus.post(new EntityRenderersEvent.RegisterRenderers()).renderers.get(ModEntities.TORNADO.get());
        System.out.println("  renderer: " + renderer.create().getClass().getSimpleName());
    }
}
