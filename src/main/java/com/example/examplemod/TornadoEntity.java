package com.example.examplemod;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TornadoEntity extends Entity {

    // Data watcher to sync "Tier" from server to client so the visual matches the size
    private static final EntityDataAccessor<Integer> TIER = SynchedEntityData.defineId(TornadoEntity.class, EntityDataSerializers.INT);
    
    // Movement Logic
    private int wanderTimer = 0;
    private Vec3 wanderTarget = Vec3.ZERO;

    public TornadoEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(TIER, 1);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        if (compound.contains("Tier")) {
            this.entityData.set(TIER, compound.getInt("Tier"));
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        compound.putInt("Tier", this.getTier());
    }

    public void setTier(int tier) {
        this.entityData.set(TIER, tier);
    }

    public int getTier() {
        return this.entityData.get(TIER);
    }

    @Override
    public void tick() {
        super.tick();

        // Movement, pulling and block breaking run only on the server; clients get the position
        // through entity sync and only draw particles and play sounds.
        if (!this.level().isClientSide) {
            // 1. Move around
            moveTornado();

            // 2. Pull entities closer
            pullEntities();
            
            // 3. Break blocks in the vortex
            breakBlocks();
        } else {
            // Client side particle spawning
            spawnParticles();
            playAmbientSound();
        }
    }

    /**
     * The argument is already a squared distance, so the limit is squared too; tier 1 gives 512
     * blocks, compared as 262144.
     */
    @Override
    public boolean shouldRenderAtSqrDistance(double sqrDistance) {
        // Increase render distance for large tornadoes (512 blocks per tier)
        double maxDist = 512.0 * this.getTier(); 
        return sqrDistance < maxDist * maxDist;
    }

    private void playAmbientSound() {
        // --- Client-Side Sounds ---
        
        // 1. Roar logic: Play a loud roar every 3 seconds (60 ticks), linked to position
        // This simulates a repeating sound coming FROM the tornado.
        if (this.tickCount % 60 == 0) {
            // Volumes above 1 widen the hearing range (16 blocks per unit, so 160 here) instead of
            // making the sound louder up close.
            this.level().playLocalSound(this.getX(), this.getY(), this.getZ(), 
                ModSounds.TORNADO_ROAR.get(), SoundSource.WEATHER, 
                10.0F, // Volume (high so it carries)
                0.8F, // Pitch
                false); // Distance Delay (false = immediate)
        }

        // 2. Approach Siren: Check if player is close (< 80 blocks)
        var clientPlayer = Minecraft.getInstance().player;
        // Minecraft and its player class are client-only: this method stays in tick()'s client
        // branch, and var keeps that class as the local's type so no server verifier loads it.
        if (clientPlayer != null && clientPlayer.distanceToSqr(this) < 6400) { // 80 * 80 = 6400
             // Play siren every 5 seconds (100 ticks) to avoid spamming
             if (this.tickCount % 100 == 0) {
                 // The siren plays at the player's own position, so it sounds the same wherever
                 // the tornado sits. Only the player within 80 blocks hears it.
                 this.level().playLocalSound(clientPlayer.getX(), clientPlayer.getY(), clientPlayer.getZ(),
                    ModSounds.TORNADO_SIREN.get(), SoundSource.WEATHER,
                    1.0F, 1.0F, false);
             }
        }
    }

    private void moveTornado() {
        // The distance check is 3D against a target fixed at the Y of when it was picked. If the
        // ground changes height, the timer is what forces a new pick.
        if (this.wanderTimer <= 0 || this.wanderTarget.distanceToSqr(this.position()) < 4.0) {
            // nextInt(200) is 0..199, so the timer runs 200..399 ticks.
            this.wanderTimer = 200 + this.random.nextInt(200); // 10-20 seconds
            // Pick new random target nearby
            double angle = this.random.nextDouble() * 2 * Math.PI;
            // The target lies 10 to 30 blocks away horizontally.
            double distance = 10.0 + this.random.nextDouble() * 20.0;
            this.wanderTarget = this.position().add(
                Math.cos(angle) * distance,
                0,
                Math.sin(angle) * distance
            );
        }

        this.wanderTimer--;

        // Move towards target
        Vec3 currentPos = this.position();
        
        // Ignore Y for movement direction to keep it grounded mostly (flatten dy)
        Vec3 target2D = new Vec3(wanderTarget.x, currentPos.y, wanderTarget.z);
        Vec3 direction = target2D.subtract(currentPos).normalize();
        
        // Speed based on Tier (faster for larger tornadoes)
        double speed = 0.15 * (1.0 + (this.getTier() * 0.1));
        
        Vec3 newVel = direction.scale(speed);
        
        // --- Y-Axis: follow the ground ---
        // Target Y is based on the highest ground level in the area to prevent sinking
        int centerX = this.blockPosition().getX();
        int centerZ = this.blockPosition().getZ();
        // With radius 2 and step 2 this samples 9 points (offsets -2, 0 and 2 on each axis) across
        // a 5x5 footprint and takes the highest one.
        int groundY = this.getHighestGroundY(centerX, centerZ, 2); // Scans a 5x5 area
        
        double yVel = 0;
        double diffY = groundY - currentPos.y;
        
        // Small threshold and soft multiplier for smoother movement
        if (Math.abs(diffY) > 0.1) {
             // The step is proportional: 3 blocks below the target gives 0.3 up this tick,
             // shrinking as the gap closes.
             yVel = diffY * 0.1; // Move towards target Y
        }
        
        this.setDeltaMovement(newVel.x, yVel, newVel.z);
        // MoverType.SELF runs block collision, so the tornado cannot pass through walls.
        this.move(MoverType.SELF, this.getDeltaMovement());
    }

    /**
     * Returns the highest ground Y level sampled in a grid around the center.
     */
    private int getHighestGroundY(int centerX, int centerZ, int radius) {
        // This stays at Integer.MIN_VALUE only if the loops never run, which happens when radius
        // is negative.
        int maxY = Integer.MIN_VALUE;
        
        // Scan a grid of points around the center (every second block)
        for (int x = centerX - radius; x <= centerX + radius; x += 2) {
            for (int z = centerZ - radius; z <= centerZ + radius; z += 2) {
                int y = getGroundY(x, z);
                if (y > maxY) {
                    maxY = y;
                }
            }
        }
        
        return maxY;
    }
    
    /**
     * Finds the terrain level starting from MOTION_BLOCKING and going down until solid terrain is hit.
     * This ignores lush features like bushes, trees, etc.
     */
    private int getGroundY(int x, int z) {
        // 1. Start at the top-most obstruction (includes leaves, bushes, etc.)
        int y = this.level().getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
        
        // 2. Scan down to find the first solid ground
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, y, z);
        
        // Safety limit to avoid infinite loops in void
        while (y > this.level().getMinBuildHeight()) {
            // The heightmap gives the first free Y above the column, so the block checked is the
            // one below y. The returned y is the surface something stands on.
            pos.setY(y - 1); // Look at block BELOW current surface
            BlockState state = this.level().getBlockState(pos);
            
            if (isTerrain(state)) {
                return y; // Found solid ground
            }
            
            y--;
        }
        
        // Fallback if we somehow go too deep
        return this.level().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
    }

    private boolean isTerrain(BlockState state) {
        // Water counts as terrain, so over oceans the tornado follows the water surface rather
        // than the seabed. Leaves, logs and plants are passed over.
        return state.is(BlockTags.DIRT) ||
               state.is(BlockTags.SAND) ||
               state.is(BlockTags.BASE_STONE_OVERWORLD) ||
               state.is(BlockTags.BASE_STONE_NETHER) ||
               state.is(Blocks.GRAVEL) ||
               state.is(Blocks.CLAY) ||
               state.is(Blocks.SNOW_BLOCK) ||
               state.is(Blocks.ICE) ||
               state.is(Blocks.PACKED_ICE) ||
               state.is(Blocks.BLUE_ICE) ||
               state.is(Blocks.WATER) ||
               state.is(Blocks.MUD) ||
               state.is(Blocks.MOSS_BLOCK) ||
               state.is(Blocks.GRASS_BLOCK) ||
               state.is(Blocks.PODZOL) ||
               state.is(Blocks.COARSE_DIRT) ||
               state.is(Blocks.MYCELIUM) ||
               state.is(Blocks.BEDROCK);
    }

    private void pullEntities() {
        int tier = this.getTier();
        
        // Pull radius grows with tier: base 15 + 5 * tier.
        double radius = 15.0 + (tier * 5.0);
        double height = 30.0 + (tier * 10.0); // Tall vortex

        // Search for entities within the wide area
        AABB area = this.getBoundingBox().inflate(radius, height, radius);
        
        List<Entity> entities = this.level().getEntities(this, area, e -> 
            e instanceof LivingEntity || e instanceof FallingBlockEntity // Applies to mobs AND falling blocks
        );

        for (Entity entity : entities) {
            // Creative and spectator players are never moved.
            if (entity instanceof Player player && (player.isCreative() || player.isSpectator())) continue;
            
            // If entity is already tagged as ejected, don't pull it back in
            if (entity.getTags().contains("TornadoEjected")) continue;
            
            // Calculate vector to center
            Vec3 vecToCenter = this.position().subtract(entity.position());
            
            // Horizontal distance
            vecToCenter = new Vec3(vecToCenter.x, 0, vecToCenter.z);
            
            double distance = vecToCenter.length();
            
            // Avoid NaN if inside
            if (distance < 0.1) continue;

            // If it's a FallingBlockEntity, apply specific physics
            if (entity instanceof FallingBlockEntity fallingBlock) {
                handleFallingBlockPhysics(fallingBlock, vecToCenter, distance, height);
            } else {
                // Normal Living Entities physics
                
                // Inward pull
                Vec3 pull = vecToCenter.normalize().scale(0.25 + (tier * 0.05));
                
                // Lift (Updraft)
                Vec3 lift = new Vec3(0, 0.08 + (tier * 0.02), 0);
                
                // Spin (Tangent)
                Vec3 spiral = new Vec3(-vecToCenter.z, 0, vecToCenter.x).normalize().scale(0.4);
                
                Vec3 totalForce = pull.add(lift).add(spiral);
                
                Vec3 currentVel = entity.getDeltaMovement();
                entity.setDeltaMovement(currentVel.add(totalForce));
                // This makes the server send the new velocity to the client. Without it, players,
                // whose movement runs client-side, would not feel the pull.
                entity.hurtMarked = true; 
            }
        }
    }

    private void handleFallingBlockPhysics(FallingBlockEntity fallingBlock, Vec3 vecToCenter, double distance, double maxHeight) {
        // Falling blocks orbit like a ring rather than being sucked into the core.
        // If they get too close, push them out.
        
        // 1. Horizontal Orbit/Spin
        // Swirl them around
        Vec3 tangent = new Vec3(-vecToCenter.z, 0, vecToCenter.x).normalize();
        
        // Target orbit radius (ring)
        double orbitRadius = 5.0 + (fallingBlock.getY() - this.getY()) * 0.3; // Expands slightly with height
        
        // Distance correction: push out if too close, pull in if too far
        Vec3 radialForce = vecToCenter.normalize();
        if (distance < orbitRadius) {
            radialForce = radialForce.scale(-1.0); // Push OUT if inside orbit radius
        }
        
        // 2. Vertical Logic -> EJECTION LOGIC
        double lift = 0.2; // Base lift to keep them in the air (defying gravity)
        boolean ejecting = false;
        
        // If they are high up, fling them away from the center
        if (fallingBlock.getY() > this.getY() + (maxHeight * 0.8)) {
             lift = 0.5; // Higher lift
             radialForce = vecToCenter.normalize().scale(-2.0); // STRONG push away from center
             ejecting = true;
        }

        // Apply combined velocity (Damping current velocity slightly to allow new forces to take effect)
        Vec3 currentVel = fallingBlock.getDeltaMovement();
        Vec3 orbitForce = tangent.scale(0.3); // Speed up the spin
        Vec3 radForce = radialForce.scale(0.1); // Gentle adjustment to stay in ring
        Vec3 vertForce = new Vec3(0, lift, 0);
        
        // Keeping 90% of the old velocity lets the new forces steer the block without cancelling
        // its momentum.
        Vec3 newVel = currentVel.scale(0.9).add(orbitForce).add(radForce).add(vertForce);
        
        fallingBlock.setDeltaMovement(newVel);
        
        // Tag it so we don't pull it back in if it ejects
        if (ejecting) {
            fallingBlock.addTag("TornadoEjected");
        }
    }

    private void breakBlocks() {
        int tier = this.getTier();
        
        // This halves the average cost; each tornado breaks blocks on about half the ticks.
        if (this.random.nextInt(2) != 0) return; // Try about every other tick

        // Tier 1 gives a radius of 4, 15 attempts and a depth of 2.
        int radius = 3 + tier;
        int attempts = 5 + tier * 10;
        int depth = tier * 2; // Depth of blocks below to suck up

        for (int i = 0; i < attempts; i++) {
            // Bias Y to be slightly below the tornado center to grab blocks, but also a bit above
            // -depth to +4
            int x = Mth.floor(this.getX() + this.random.nextInt(radius * 2 + 1) - radius);
            // nextInt(depth + 5) is 0..depth+4, so the offset runs from -depth to +4; for tier 1
            // that is -2..4.
            int yOffset = this.random.nextInt(depth + 5) - depth; 
            int y = Mth.floor(this.getY() + yOffset);
            int z = Mth.floor(this.getZ() + this.random.nextInt(radius * 2 + 1) - radius);
            
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = this.level().getBlockState(pos);

            // Rip almost everything except unbreakable blocks and very hard ones (hardness 50+)
            if (!state.isAir() && state.getDestroySpeed(this.level(), pos) >= 0 && state.getDestroySpeed(this.level(), pos) < 50) {
                // Spawn falling block
                FallingBlockEntity fallingBlock = FallingBlockEntity.fall(this.level(), pos, state);
                if (fallingBlock != null) {
                     // Initial upward velocity
                     fallingBlock.setDeltaMovement(0, 0.5, 0); 
                     // With dropItem off, a block that cannot settle where it lands vanishes
                     // instead of dropping as an item.
                     fallingBlock.dropItem = false; // Usually we don't want items dropped
                }
            }
        }
    }

    private void spawnParticles() {
        int tier = this.getTier();
        
        double height = 20.0 + (tier * 10.0);
        double maxRadius = 8.0 + (tier * 3.0);
        
        // Draw the cone/funnel shape
        for (double y = 0; y < height; y += 0.5) {
            double progress = y / height;
            // For tier 1 the funnel is 30 high with 60 layers, widening from radius 1 to 12. That
            // gives 4 points at the bottom up to 48 at the top.
            double radius = 1.0 + (progress * maxRadius); // Cone shape
            
            double time = this.tickCount; // Use relative ticks for stable spinning
            
            // Core vibration/wobble: Longer frequency to avoid jitter
            double wobbleX = Math.sin((time * 0.05) + (y * 0.15)) * (y * 0.2);
            double wobbleZ = Math.cos((time * 0.04) + (y * 0.12)) * (y * 0.2);

            // Rotate the particles around the core to simulate movement
            
            // Density grows with the layer radius
            int particlesPerLayer = (int)(radius * 4.0);
            
            for (int i = 0; i < particlesPerLayer; i++) {
                // The time * 0.1 term rotates the whole ring by 0.1 radians per tick.
                double angle = (double) i / particlesPerLayer * 2.0 * Math.PI + (time * 0.1);

                double x = Math.cos(angle) * radius + wobbleX;
                double z = Math.sin(angle) * radius + wobbleZ;

                // Swirl velocity: Tangent to the circle
                double rotSpeed = 0.2; // Slower for majesty
                double vx = -Math.sin(angle) * rotSpeed;
                double vz = Math.cos(angle) * rotSpeed;
                
                // Randomly spawn clouds (1 in 10) and large smoke (1 in 20)
                if (this.random.nextInt(10) == 0) {
                     this.level().addParticle(ParticleTypes.CLOUD, true, this.getX() + x, this.getY() + y, this.getZ() + z, vx, 0.0, vz);
                }
                if (this.random.nextInt(20) == 0) {
                    this.level().addParticle(ParticleTypes.LARGE_SMOKE, true, this.getX() + x, this.getY() + y, this.getZ() + z, vx, 0.0, vz);
                }
            }
        }
        
        // Add some "debris" particles near bottom
        for (int i = 0; i < 5; i++) {
            // Debris lands within 3 + tier blocks of the base.
            double r = this.random.nextDouble() * (3 + tier);
            double ang = this.random.nextDouble() * 2 * Math.PI;
             
            // Grey debris
            double vx = -Math.sin(ang) * 0.1;
            double vz = Math.cos(ang) * 0.1;
            
            this.level().addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, true, 
                this.getX() + Math.cos(ang) * r, 
                this.getY(), 
                this.getZ() + Math.sin(ang) * r, 
                vx, 0.1, vz);
        }
    }
}
