// Stand-in for Minecraft's Entity. There is no collision: move adds the movement to the position.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final SynchedEntityData entityData;
    protected final Random random = new Random();
    public int tickCount;
    public boolean hurtMarked;
    private final Level level;
    private final Set<String> tags = new HashSet<>();
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;

    protected Entity(EntityType<?> entityType, Level level) {
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag compound);

    protected abstract void addAdditionalSaveData(CompoundTag compound);

    /**
     * Reads only subclass data, where Minecraft's load also restores position, motion and tags.
     */
    public void load(CompoundTag compound) {
        readAdditionalSaveData(compound);
    }

    public CompoundTag saveWithoutId(CompoundTag compound) {
        addAdditionalSaveData(compound);
        return compound;
    }

    public void tick() {
        tickCount++;
    }

    /**
     * A fixed 64-block limit, where Minecraft scales 64 by the bounding box size and a view scale.
     */
    public boolean shouldRenderAtSqrDistance(double distance) {
        return distance < 64 * 64;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return new BlockPos(Mth.floor(getX()), Mth.floor(getY()), Mth.floor(getZ()));
    }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.position);
    }

    public void setDeltaMovement(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public void setDeltaMovement(Vec3 movement) {
        deltaMovement = movement;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void move(MoverType type, Vec3 movement) {
        position = position.add(movement);
    }

    /**
     * The same 0.6 by 1.8 box for every type, where Minecraft sizes it from the entity type.
     */
    public AABB getBoundingBox() {
        return new AABB(getX() - 0.3, getY(), getZ() - 0.3, getX() + 0.3, getY() + 1.8, getZ() + 0.3);
    }

    public Set<String> getTags() {
        return tags;
    }

    public void addTag(String tag) {
        tags.add(tag);
    }
}
