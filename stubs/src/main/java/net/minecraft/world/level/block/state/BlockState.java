// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public record BlockState(String name, float destroySpeed) {
    public boolean is(BlockState block) {
        return equals(block);
    }

    public boolean is(Set<BlockState> tag) {
        return tag.contains(this);
    }

    public boolean isAir() {
        // Only AIR counts, where Minecraft also counts cave and void air.
        return equals(Blocks.AIR);
    }

    public float getDestroySpeed(Level level, BlockPos pos) {
        return destroySpeed;
    }
}
