/*
 * Drives TornadoEntity through the ExampleGame harness: the mod starts once on a client dist, and
 * each test builds its own layered world with a small oak at 2, 2, summons a tornado with a tier,
 * calls its tick directly and inspects motions, tags, blocks, particles and sounds. Nothing else
 * ticks, so other entities keep the motion the tornado gave them.
 */
package com.example.examplemod;

import static example.ExampleGame.spawn;
import static example.ExampleGame.summon;
import static org.junit.jupiter.api.Assertions.*;

import example.ExampleGame;
import java.util.List;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.junit.jupiter.api.Test;

class TornadoEntityTest {
    /**
     * Static, so the registers are bound before any test or summon calls
     * ModEntities.TORNADO.get().
     */
    static final IEventBus modBus = ExampleGame.startMod(Dist.CLIENT);
    /**
     * JUnit makes a new instance per test, so each test gets a fresh world with x and z from -20
     * to 20.
     */
    final Level level = ExampleGame.buildWorld(20);

    static double horizontal(Vec3 v) {
        return Math.hypot(v.x, v.z);
    }

    /** Horizontal motion away from the tornado. */
    static double outward(Entity tornado, Entity entity) {
        // Dot product of the motion with the x-z direction to the entity: a pig 10 blocks east has
        // away (10, 0), so x motion -0.3 gives -0.3, which is inward; an entity on the tornado's
        // axis gives 0/0, which is NaN.
        Vec3 away = entity.position().subtract(tornado.position()), motion = entity.getDeltaMovement();
        return (motion.x * away.x + motion.z * away.z) / horizontal(away);
    }

    @Test
    void registersTheTornadoBothSoundsAndOnTheClientItsRenderer() {
        assertEquals("[examplemod:tornado]", modBus.post(new RegisterEvent(Registries.ENTITY_TYPE)).registered.keySet().toString());
        assertEquals("[examplemod:tornado_roar, examplemod:tornado_siren]", modBus.post(new RegisterEvent(Registries.SOUND_EVENT)).registered.keySet().toString());
        assertInstanceOf(NoopRenderer.class, modBus.post(new RegisterRenderers()).renderers.get(ModEntities.TORNADO.get()).create());
        // A dedicated-server start adds no renderer listener, so this event collects nothing.
        assertTrue(ExampleGame.startMod(Dist.DEDICATED_SERVER).post(new RegisterRenderers()).renderers.isEmpty());
    }

    @Test
    void summonSetsAndSavesTheTier() {
        TornadoEntity tornado = summon(level, 0.5, 65, 0.5, 3);
        assertEquals(3, tornado.getTier());
        assertEquals(3, tornado.saveWithoutId(new CompoundTag()).getInt("Tier"));
        TornadoEntity untiered = spawn(level, ModEntities.TORNADO.get(), 0, 65, 0);
        untiered.load(new CompoundTag()); // /summon with no Tier
        // CompoundTag.getInt yields 0 for a missing key, so 1 here shows the tornado falls back to
        // tier 1 when Tier is absent.
        assertEquals(1, untiered.getTier());
    }

    @Test
    void renderDistanceIs512BlocksATier() {
        TornadoEntity tier1 = summon(level, 0, 65, 0, 1), tier3 = summon(level, 0, 65, 0, 3);
        // The arguments are squared distances: the limit is 512 blocks times the tier (1536 for
        // tier 3), checked one block either side.
        assertTrue(tier1.shouldRenderAtSqrDistance(511 * 511) && !tier1.shouldRenderAtSqrDistance(513 * 513));
        assertTrue(tier3.shouldRenderAtSqrDistance(1535 * 1535) && !tier3.shouldRenderAtSqrDistance(1537 * 1537));
    }

    @Test
    void wandersToATargetAtTierSpeedFollowingTheGroundUnderTrees() {
        TornadoEntity tornado = summon(level, 2.5, 67, 2.5, 2);
        tornado.tick();
        Vec3 step = tornado.position().subtract(new Vec3(2.5, 67, 2.5)), last;
        assertEquals(0.18, horizontal(step), 1e-9);
        assertEquals(-0.2, step.y, 1e-9); // toward the grass at 65, not the leaves' top at 71
        // Steps are compared on x and z only, so sinking to the ground doesn't end the loop; it
        // ends at the first tick whose horizontal step differs, leaving last at the end of the
        // straight leg.
        do { // until a step turns: the target is reached
            last = tornado.position();
            tornado.tick();
        } while (horizontal(tornado.position().subtract(last).subtract(step)) < 1e-9);
        double run = horizontal(last.subtract(new Vec3(2.5, 0, 2.5)));
        // At 0.18 a tick, 8 to 30.2 blocks is about 45 to 168 ticks of straight travel.
        assertTrue(run > 8 && run < 30.2, "ran " + run);
    }

    @Test
    void pullsMobsAndOrbitsOrFlingsFallingBlocksButSparesCreativePlayersAndEjected() {
        TornadoEntity tornado = summon(level, 0.5, 65, 0.5, 1);
        Entity pig = spawn(level, EntityType.PIG, 10.5, 65, 0.5), ejected = spawn(level, EntityType.PIG, 0.5, 65, 10.5);
        ejected.addTag("TornadoEjected");
        Player player = spawn(level, EntityType.PLAYER, -9.5, 65, 0.5);
        player.creative = true;
        Entity low = spawn(level, EntityType.FALLING_BLOCK, 3.5, 66, 0.5), high = spawn(level, EntityType.FALLING_BLOCK, 3.5, 98, 0.5);
        tornado.tick();
        assertEquals(-0.3, outward(tornado, pig), 1e-9);
        // Adding 0.4 at right angles to the 0.3 inward gives hypot(0.3, 0.4) = 0.5.
        assertEquals(0.5, horizontal(pig.getDeltaMovement()), 1e-9); // 0.3 inward and 0.4 around
        assertEquals(0.1, pig.getDeltaMovement().y, 1e-9);
        // hurtMarked is the flag Minecraft uses to resend an entity's motion to clients, so it
        // marks which entities were pushed.
        assertTrue(pig.hurtMarked && !ejected.hurtMarked && !player.hurtMarked);
        // Both falling blocks are 3 blocks east; the low one is 1 above the tornado's base and the
        // high one 33 above.
        assertEquals(0.2, low.getDeltaMovement().y, 1e-9);
        assertEquals(0.1, outward(tornado, low), 1e-9); // pushed out to its ring
        assertEquals(0.5, high.getDeltaMovement().y, 1e-9);
        assertEquals(0.2, outward(tornado, high), 1e-9); // flung out from within its ring
        assertEquals(Set.of(), low.getTags());
        assertEquals(Set.of("TornadoEjected"), high.getTags());
    }

    @Test
    void ripsBreakableBlocksIntoRisingFallingBlocksButNotBedrock() {
        TornadoEntity tornado = summon(level, 0.5, 65, 0.5, 3);
        // The fresh world holds only the tornado, so this stops at the first tick that rips a
        // block.
        while (level.entities.size() == 1) {
            tornado.tick();
        }
        for (Entity block : level.entities.subList(1, level.entities.size())) {
            // Compared as text, so each ripped block must start straight up at exactly 0.5.
            assertEquals("(0.0, 0.5, 0.0)", block.getDeltaMovement().toString());
            assertFalse(((FallingBlockEntity) block).dropItem);
            // The new blocks haven't ticked, so each still sits in the cell it came from, which
            // must now be air.
            assertTrue(level.getBlockState(block.blockPosition()).isAir());
        }
        for (int i = 0; i < 40; i++) {
            tornado.tick();
        }
        // i % 31 - 15 and i / 31 - 15 walk x and z from -15 to 15; every bedrock block at y 60
        // must survive the 40 extra ticks.
        for (int i = 0; i < 31 * 31; i++) {
            assertEquals(Blocks.BEDROCK, level.getBlockState(new BlockPos(i % 31 - 15, 60, i / 31 - 15)));
        }
    }

    @Test
    void clientDrawsTheFunnelAndPlaysTheRoarAndTheSirenNearby() {
        Level client = new Level(true);
        Player player = Minecraft.getInstance().player = spawn(client, EntityType.PLAYER, 30.5, 65, 0.5);
        TornadoEntity tornado = summon(client, 0.5, 65, 0.5, 1);
        for (int i = 0; i < 300; i++) {
            tornado.tick();
            player.setPos(i < 200 ? 30.5 : 80.5, 65, 0.5); // out of the siren's reach after 200 ticks
        }
        assertEquals(Set.of(ParticleTypes.CLOUD, ParticleTypes.LARGE_SMOKE, ParticleTypes.CAMPFIRE_COSY_SMOKE), Set.copyOf(client.particles));
        String roar = "examplemod:tornado_roar (0.5, 65.0, 0.5)", siren = "examplemod:tornado_siren (30.5, 65.0, 0.5)";
        // Every roar is at the tornado's start point and every siren at the player's position, so
        // no siren ever plays at 80.5, where the player is after 200 ticks.
        assertEquals(List.of(roar, siren, roar, roar, siren, roar, roar), client.sounds.stream().map(s -> s.sound().location() + " " + s.pos()).toList());
        summon(level, 0.5, 65, 0.5, 1).tick();
        assertEquals(List.of(), level.particles);
    }
}
