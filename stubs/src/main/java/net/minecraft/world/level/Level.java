// Stand-in for Minecraft's Level: keeps blocks and entities; records the particles and sounds a client would make.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final boolean isClientSide;
    public final List<Entity> entities = new ArrayList<>();
    public final List<ResourceLocation> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private final HashMap<BlockPos, BlockState> blocks = new HashMap<>();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR);
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(new BlockPos(pos.getX(), pos.getY(), pos.getZ()), state);
    }

    /**
     * Fixed at -64, where Minecraft's depends on the dimension.
     */
    public int getMinBuildHeight() {
        return -64;
    }

    /** One above the highest block that isn't air (nor leaves, for NO_LEAVES). */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // Scans the column instead of reading a stored heightmap, and the other type counts any
        // non-air block, though Minecraft's MOTION_BLOCKING skips blocks that don't block motion.
        for (int y = 319; y >= getMinBuildHeight(); y--) {
            BlockState state = getBlockState(new BlockPos(x, y, z));
            if (!state.isAir() && !(type == Heightmap.Types.MOTION_BLOCKING_NO_LEAVES && state.is(Blocks.OAK_LEAVES))) {
                return y + 1;
            }
        }
        return getMinBuildHeight();
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> predicate) {
        return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(area) && predicate.test(e)).toList();
    }

    public void tick() {
        List.copyOf(entities).forEach(Entity::tick);
    }

    /**
     * Records on server levels too, where Minecraft's base Level ignores particles and local
     * sounds and only the client level acts on them.
     */
    public void addParticle(ResourceLocation type, boolean force, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(type);
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delay) {
        sounds.add(new Sound(sound, new Vec3(x, y, z)));
    }

    public record Sound(SoundEvent sound, Vec3 pos) {
    }
}
